/*
 * Gives screens the live list of stored logo templates and writes templates back off the main
 * thread. The constructor takes the DAO from LogoDatabase.instance, which must already be set, or
 * the !! throws. The repository builds the live list from that DAO. insert and update each launch
 * an IO coroutine in viewModelScope, so pending writes are cancelled when the model is cleared.
 */
package viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import app.livedata.DeleteLogoJob
import app.livedata.TemplateRepository
import app.spec.TemplateData
import com.tordevik.esportlogo.support.database.LogoDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditorViewModel (application: Application): AndroidViewModel(application) {

    val repository: TemplateRepository
    val allLogos: LiveData<List<TemplateData>>

    // Home refreshes My Logos on each emission: every save changes this list.
    val saveResult: LiveData<List<TemplateData>>?
        get() = allLogos

    init {
        val source = LogoDatabase.instance!!.logoTemplateDao
        repository = TemplateRepository(source)
        allLogos = repository.liveTemplates
    }

    /**
     * Returns the launched Job; with a null source the write does nothing.
     */
    fun insert(logoTemplate: TemplateData) = viewModelScope.launch(Dispatchers.IO){
        repository.source?.insertTemplate(logoTemplate)
    }

    fun update(logoTemplate: TemplateData) = viewModelScope.launch(Dispatchers.IO){
        repository.source?.updateTemplate(logoTemplate)
    }

    suspend fun deleteLogo(logo: TemplateData) = DeleteLogoJob(this, logo).run()

}
