package app.ui.handlers

import android.text.TextUtils
import android.view.MotionEvent
import androidx.compose.ui.platform.AndroidComposeView
import com.applovin.impl.h0_2
import com.applovin.impl.l4_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.s2_2
import com.tordevik.esportlogo.activity.HomeActivity
import java.io.IOException

class MultiRunnable(
    val target: Any,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                (target as HomeActivity).binding.recyclerView.smoothScrollToPosition(0)
            }
            // Refreshes the stored installation entry: read it, update it, write it back, then
            // notify listeners and report the outcome.
            1 -> {
                val installations = target as a7.c_2
                val lock = a7.c_2.m
                // Read the stored installation entry under the cross-process lock.
                val entry: c7.a_2 = synchronized(lock) {
                    val app = installations.a_5
                    app.a()
                    val fileLock = F6.B_2.a(app.a)
                    try {
                        installations.c.c()
                    } finally {
                        // Released in finally so a failing read never leaves the file lock held.
                        // It is null-safe because acquisition can return null.
                        fileLock?.d()
                    }
                }
                val updated: c7.a_2 = try {
                    // Error and unregistered entries are registered again through f. Others go
                    // through c only when d.a approves; otherwise the run ends with no write.
                    if (entry.f() != c7.c_2.a_2.REGISTER_ERROR && entry.f() != c7.c_2.a_2.UNREGISTERED) {
                        if (!installations.d.a(entry)) {
                            return
                        }
                        installations.c(entry)
                    } else {
                        installations.f(entry)
                    }
                } catch (e: a7.e_2) {
                    // The failure is reported through g, and nothing is written.
                    installations.g(e)
                    return
                }
                synchronized(lock) {
                    val app = installations.a_5
                    app.a()
                    val fileLock = F6.B_2.a(app.a)
                    try {
                        // The write happens before listeners and callbacks run, so they observe
                        // the stored entry.
                        installations.c.b(updated)
                    } finally {
                        fileLock?.d()
                    }
                }
                synchronized(installations) {
                    // Listeners fire only when field b differs between the stored entry and the
                    // updated one.
                    if (installations.k.size != 0 && !TextUtils.equals(entry.b, updated.b)) {
                        for (listener in installations.k as HashSet<b7.a_2>) {
                            listener.a()
                        }
                    }
                }
                if (updated.f() == c7.c_2.a_2.REGISTERED) {
                    val fid = updated.b
                    synchronized(installations) {
                        installations.j = fid
                    }
                }
                if (updated.f() == c7.c_2.a_2.REGISTER_ERROR) {
                    installations.g(a7.e_2())
                } else {
                    val status = updated.c
                    // NOT_GENERATED or ATTEMPT_MIGRATION after the update means the id could not
                    // be validated, so it fails with the IOException.
                    if (status != c7.c_2.a_2.NOT_GENERATED && status != c7.c_2.a_2.ATTEMPT_MIGRATION) {
                        installations.h(updated)
                    } else {
                        installations.g(IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."))
                    }
                }
            }
            2 -> {
                h0_2.j(target as h0_2)
            }
            3 -> {
                l4_2.s(target as l4_2)
            }
            4 -> {
                MaxAdViewImpl.o(target as MaxAdViewImpl)
            }
            5 -> {
                (target as s2_2).notifyDataSetChanged()
            }
            6 -> {
                com.applovin.impl.sdk.k_2.j(target as com.applovin.impl.sdk.k_2)
            }
            else -> {
                val composeView = target as AndroidComposeView
                // The pending flag is cleared before dispatch. The !! throws if no event is held.
                composeView.B0_3 = false
                val motionEvent: MotionEvent = composeView.t0!!
                // The held event must still be ACTION_HOVER_EXIT (masked action 10); anything else
                // throws IllegalStateException.
                if (motionEvent.getActionMasked() != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                composeView.F(motionEvent)
            }
        }
    }
}
