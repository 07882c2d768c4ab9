package app.color

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.PremiumHelper
import happymoment.ShowHappyMoment
import java.util.concurrent.atomic.AtomicBoolean
import jobs.JobLauncher
import logging.Timber
import scopes.LifecycleScopes

object HappyMomentHelper {

    fun showHappyMoment(appCompatActivity: AppCompatActivity) {
        Timber.forest.log("onHappyMoment: Activity=%s", appCompatActivity.javaClass.getSimpleName())
        // The cast throws unless r.a is an AtomicBoolean. The flag is set before the task is
        // launched.
        val premiumHelper = PremiumHelper.getInstance()
        (premiumHelper.r.a as AtomicBoolean).set(true)
        // runs the happy moment task in the activity's lifecycle scope
        JobLauncher.launch(
                LifecycleScopes.of(appCompatActivity),
                null,
                null,
                ShowHappyMoment(500, premiumHelper, appCompatActivity, -1, null, null),
                3
        )
    }

}
