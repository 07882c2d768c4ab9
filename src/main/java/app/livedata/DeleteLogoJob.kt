/*
 * Deletes the given template through the repository source, doing nothing when that source is
 * null.
 */
package app.livedata

import app.spec.TemplateData
import viewmodel.EditorViewModel

class DeleteLogoJob(private val viewModel: EditorViewModel, private val logoTemplate: TemplateData) {

    suspend fun run() {
        viewModel.repository.source?.deleteTemplate(logoTemplate)
    }
}
