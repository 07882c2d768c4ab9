package app.livedata

import app.logo.model.Template

class DeleteLogoJob(private val viewModel: LogoViewModel, private val logoTemplate: Template) {

    suspend fun run() {
        // Skipped when the repository has no source, so nothing is deleted.
        viewModel.repository.source?.delete(logoTemplate)
    }
}
