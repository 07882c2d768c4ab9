/*
 * Listens to the thumbnail load for one logo row. It acts only when the load completes, when it
 * gives the row a tap listener that opens that logo. Start, failure and cancel do nothing.
 */
package app.editor.tools

import android.graphics.Bitmap
import android.view.View
import app.spec.TemplateData
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

class LogoImageLoadCallback(private val holder: MyLogoTemplateAdapter.LogoViewHolder, private val adapter: MyLogoTemplateAdapter,
    private val logo: TemplateData): ImageLoadingListener {
    override fun onLoadingStarted(imageUri: String?, view: View?) {

    }

    /**
     * A failed load keeps the null listener that onBindViewHolder set before loading, so the row
     * itself stays untappable.
     */
    override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {

    }

    /**
     * The row click listener is set only here; the other callbacks leave the row as it was.
     */
    override fun onLoadingComplete(imageUri: String?, view: View?, bitmap: Bitmap?) {

        // The listener holds this logo object, not a position, so the tap opens the logo this load
        // was started for.
        holder.itemView.setOnClickListener(LogoActionClickListener(adapter, logo))
    }

    override fun onLoadingCancelled(imageUri: String?, view: View?) {

    }
}
