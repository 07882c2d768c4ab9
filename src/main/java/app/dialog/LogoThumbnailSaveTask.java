/*
 * Saves the logo being edited: it writes a PNG thumbnail, updates the template's metadata, stores
 * the template through the view model, then hides the progress layout and runs onDone. The
 * thumbnail comes from the draw view; for any background type other than 1 it is first painted
 * over the background image on a new bitmap. Afterwards the template's previous thumbnail file is
 * deleted and its swap flag, background values, new file name, modified time and saved flag are
 * set. A predefined template is inserted as a fresh entry and any other is updated. Errors,
 * OutOfMemoryError included, are printed and swallowed.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import com.tordevik.esportlogo.activity.MainActivity;
import com.tordevik.esportlogo.support.view.MyImageView;

import java.io.File;
import java.io.FileOutputStream;

import app.databinding.MainActivityBinding;
import app.livedata.LogoViewModel;
import app.logo.model.Template;
import app.share.media.MediaShareUtils;

public final class LogoThumbnailSaveTask implements Runnable {

    public final MainActivity activity;

    public final h.p.b.a onDone;

    public LogoThumbnailSaveTask ( MainActivity mainActivity, h.p.b.a onDone) {
        this.activity = mainActivity;
        this.onDone = onDone;
    }

    @Override
    public final void run ( ) {
        MainActivity mainActivity = activity;
        h.p.b.a onDone = this.onDone;
        int clinit = MainActivity.clinitTrigger;
        h.p.c.j_2.e(mainActivity, "this$0");
        h.p.c.j_2.e(onDone, "$onDone");
        try {
            MainActivityBinding mainActivityBinding = mainActivity.binder;
            if (mainActivityBinding != null) {
                Bitmap currentThumb = mainActivityBinding.drawView.getCurrentThumb();
                // The name embeds the clock in milliseconds, e.g. Thumb_12345.png for a clock
                // value of 12345, so saves made in the same millisecond would share one name.
                File file = new File(MediaShareUtils.getLogoDir(mainActivity), "Thumb_" + System.currentTimeMillis() + ".png");
                MainActivityBinding backgroundTypeBinding = mainActivity.binder;
                if (backgroundTypeBinding != null) {
                    if (backgroundTypeBinding.backgroundImage.backgroundType != 1) {
                        // The new bitmap has exactly the thumbnail's width and height, so the
                        // thumbnail drawn at 0,0 covers it with no offset or scaling.
                        Bitmap composed = Bitmap.createBitmap(currentThumb.getWidth(), currentThumb.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(createBitmap);
                        MainActivityBinding drawBinding = mainActivity.binder;
                        if (drawBinding != null) {
                            // The background is drawn first so the thumbnail drawn next lies on
                            // top of it; swapping these two calls would hide the logo behind the
                            // background.
                            drawBinding.backgroundImage.draw(canvas);
                            canvas.drawBitmap(currentThumb, 0.0f, 0.0f, null);
                            // try-with-resources closes the stream even when compress or flush
                            // throws, before control reaches the outer catch.
                            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                                // PNG is lossless, so the quality value 100 does not change the
                                // output.
                                composed.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                                fileOutputStream.flush();
                            }
                            // The canvas draws into composed, so it is cleared before that is
                            // recycled.
                            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY);
                            composed.recycle();
                            // Both bitmaps are recycled here, so neither may be read after this
                            // point in this method.
                            currentThumb.recycle();
                        } else {
                            h.p.c.j_2.k("binder");
                            throw null;
                        }
                    } else {
                        // For background type 1 the thumbnail is written as it is, with no
                        // background composed under it.
                        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                            currentThumb.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                            fileOutputStream.flush();
                        }
                        currentThumb.recycle();
                    }
                    MainActivityBinding templateBinding = mainActivity.binder;
                    if (templateBinding != null) {
                        // The template may be null, so each step below that touches it is guarded
                        // separately.
                        Template logoTemplate = templateBinding.drawView.getLogoTemplate();
                        if (logoTemplate != null) {
                            String thumbImageName = logoTemplate.getThumbImageName();
                            if (thumbImageName != null) {
                                // This runs only after the new file was written; if writing threw,
                                // control jumped to the catch and the old thumbnail stays on disk.
                                new File(MediaShareUtils.getLogoDir(mainActivity), thumbImageName).delete();
                            }
                        }
                        if (logoTemplate != null) {
                            MainActivityBinding swapBinding = mainActivity.binder;
                            if (swapBinding != null) {
                                // The swap flag comes from the swap view's tag text: parseBoolean
                                // gives true only for "true" in any letter case and false for
                                // anything else, while a null tag throws and ends up in the catch.
                                logoTemplate.setSwap(Boolean.parseBoolean(swapBinding.swapView.getTag().toString()));
                            } else {
                                h.p.c.j_2.k("binder");
                                throw null;
                            }
                        }
                        MainActivityBinding backgroundBinding = mainActivity.binder;
                        if (backgroundBinding != null) {
                            MyImageView backgroundImage = backgroundBinding.backgroundImage;
                            if (backgroundImage.backgroundType == 1) {
                                if (logoTemplate != null) {
                                    // With background type 1 both background fields are set to the
                                    // string "-1" instead of the image's value.
                                    logoTemplate.setBackgroundColor("-1");
                                    logoTemplate.setBackgroundColorImage("-1");
                                }
                            } else {
                                if (logoTemplate != null) {
                                    // For the other background types both fields take the same
                                    // backgroundValue of the background image.
                                    logoTemplate.setBackgroundColor(backgroundImage.backgroundValue);
                                    MainActivityBinding imageBinding = mainActivity.binder;
                                    if (imageBinding != null) {
                                        logoTemplate.setBackgroundColorImage(imageBinding.backgroundImage.backgroundValue);
                                    } else {
                                        h.p.c.j_2.k("binder");
                                        throw null;
                                    }
                                }
                            }
                            if (logoTemplate != null) {
                                // Only the bare file name is stored, not its path; the delete step
                                // above rebuilds the full path by resolving the name against
                                // MediaShareUtils.getLogoDir.
                                logoTemplate.setThumbImageName(file.getName());
                            }
                            if (logoTemplate != null) {
                                logoTemplate.setModifiedTime(System.currentTimeMillis());
                            }
                            if (logoTemplate != null) {
                                logoTemplate.setSaved(true);
                            }
                            h.p.c.j_2.c(logoTemplate);
                            // a predefined template is stored as a new entry, an own one is updated
                            if (logoTemplate.isPredefined()) {
                                // The id is reset to 0 and the predefined flag cleared before the
                                // insert, so the stored copy counts as the user's own and the next
                                // save of it takes the update branch.
                                logoTemplate.setId(0);
                                logoTemplate.setPredefined(false);
                                LogoViewModel logoViewModel = mainActivity.logoViewModel;
                                if (logoViewModel != null) {
                                    logoViewModel.insert(logoTemplate);
                                } else {
                                    h.p.c.j_2.k("logoViewModel");
                                    throw null;
                                }
                            } else {
                                LogoViewModel logoViewModel = mainActivity.logoViewModel;
                                if (logoViewModel != null) {
                                    logoViewModel.update(logoTemplate);
                                } else {
                                    h.p.c.j_2.k("logoViewModel");
                                    throw null;
                                }
                            }
                        } else {
                            h.p.c.j_2.k("binder");
                            throw null;
                        }
                    } else {
                        h.p.c.j_2.k("binder");
                        throw null;
                    }
                } else {
                    h.p.c.j_2.k("binder");
                    throw null;
                }
            } else {
                h.p.c.j_2.k("binder");
                throw null;
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MainActivityBinding progressBinding = mainActivity.binder;
        if (progressBinding != null) {
            // Runs whether or not saving succeeded. INVISIBLE ends the block set up by the back
            // click, and onDone runs after that.
            progressBinding.progressLayout.setVisibility(View.INVISIBLE);
            onDone.invoke();
            return;
        }
        h.p.c.j_2.k("binder");
        throw null;
    }
}
