package app.livedata

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import app.logo.model.Template
import com.tordevik.esportlogo.support.database.LogoDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LogoViewModel (application: Application): AndroidViewModel(application) {

    val repository: StateHolder
    val logos: LiveData<List<Template>>

    init {
        val source = LogoDatabase.getInstance(application).logoDao
        repository = StateHolder(source)
        logos = repository.liveStates
    }

    /**
     * Database writes run on the IO dispatcher, off the main thread, and are cancelled with
     * viewModelScope when the view model is cleared.
     */
    fun insert(logoTemplate: Template) = viewModelScope.launch(Dispatchers.IO){
        repository.source?.insert(logoTemplate)
    }

    fun update(logoTemplate: Template) = viewModelScope.launch(Dispatchers.IO){
        repository.source?.update(logoTemplate)
    }

}
