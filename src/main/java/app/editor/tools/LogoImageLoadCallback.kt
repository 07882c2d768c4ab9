package app.editor.tools

import android.graphics.Bitmap
import app.spec.TemplateData

class LogoImageLoadCallback(private val holder: LogoTemplateAdapter2.LogoViewHolder, private val adapter: LogoTemplateAdapter2,
    private val logo: TemplateData): l8.a_2{
    override fun b() {

    }

    override fun a() {

    }

    /**
     * The row click listener is set only here; b, a and g leave the row as it was.
     */
    override fun f(bitmap: Bitmap?) {

        holder.itemView.setOnClickListener(LogoActionClickListener(adapter, logo))
    }

    override fun g() {

    }
}
