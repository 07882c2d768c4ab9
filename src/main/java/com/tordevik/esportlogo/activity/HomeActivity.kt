/*
 * Hosts the app's home screen. A bottom navigation switches between three views in one layout by
 * showing or hiding them: a template grid with a category strip, a grid of saved logos, and a
 * settings list. Background tasks parse the template and category lists from raw JSON resources
 * the first time Home is shown with an empty adapter. Once templates arrive, another task renders
 * thumbnail files for the visible rows, and it starts again each time the grid stops scrolling.
 * onStop cancels any of these tasks still running and onResume restarts cancelled ones. The
 * header's logo name is kept in shared preferences, edited through a dialog, and stamped on each
 * template as it loads.
 */
package com.tordevik.esportlogo.activity

import app.editor.tools.CategoryAdapter
import app.editor.tools.LogoTemplateAdapter
import app.editor.tools.MyLogoTemplateAdapter
import app.editor.tools.SettingsAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import asynctask.BackgroundTask
import asynctask.Status
import app.ui.handlers.BackPressActivity
import app.ui.handlers.MultiFunction
import com.apkmanager.dialog.abror
import com.tordevik.esportlogo.R
import com.tordevik.esportlogo.support.database.LogoDatabase
import com.tordevik.esportlogo.support.layoutmanager.MyGridLayoutManager
import com.tordevik.esportlogo.support.layoutmanager.MyLinearLayoutManager
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nshmura.snappysmoothscroller.SnapType
import com.nshmura.snappysmoothscroller.SnappyLinearLayoutManager
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.ImageSize
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware
import com.zipoapps.premiumhelper.PremiumHelper
import databinding.HomeBinding
import databinding.TextDialogBinding
import app.spec.CategoryGroup
import app.spec.TemplateData
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import app.sticker.LogoRenderer
import resource.readRawText
import tracking.ScreenTracker
import app.color.FontHelper
import app.color.ShareUtils
import viewmodel.EditorViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.util.HashMap

class HomeActivity : BackPressActivity(), EasyPermissions.PermissionCallbacks {

    /**
     * Id of the tab now shown. It starts at 0, which matches no menu id, so the first selectTab
     * call neither returns early nor saves a scroll state.
     */
    private var selectedMenuId:Int = 0
    /**
     * Layout manager states that selectTab saves when a tab is left and restores when the tab is
     * shown again. Each stays null until its tab has been left once.
     */
    private var templatesScrollState: Parcelable? = null
    private var myLogosScrollState: Parcelable? = null
    private var settingsScrollState: Parcelable? = null
    lateinit var logoTemplateAdapter: LogoTemplateAdapter
    private lateinit var logoCategoryAdapter: CategoryAdapter
    lateinit var myTemplateAdapter: MyLogoTemplateAdapter
    private lateinit var settingAdapter: SettingsAdapter

    /**
     * Copy of the last template list that LoadLogosTask delivered, cleared and refilled on each
     * successful load.
     */
    val logos = ArrayList<TemplateData>()

    /**
     * One reference per kind of task. Starting a new task replaces the field, and onStop and
     * onResume read these fields to cancel and restart.
     */
    private var logosLoadTask: LoadLogosTask? = null
    private var categoriesLoadTask: LoadCategoriesTask? = null
    private var templatesLoadTask: LoadTemplateThumbnailsTask? = null
    lateinit var viewModel : EditorViewModel
    /**
     * Name stamped onto templates as they load and shown in the header. After onCreate it is never
     * empty: a missing value becomes the default, and the dialog only saves non-empty text.
     */
    var logoName: String? = null
    /**
     * Side in pixels of each rendered thumbnail. onCreate replaces 300 with a third of the screen
     * width, so a screen 1080 px wide gives 360.
     */
    private var thumbnailSize:Int = 300
    private lateinit var typefaces: FontHelper
    lateinit var binding: HomeBinding
    lateinit var innerLogoDir : File
    /**
     * Purchase state as last seen, so onResume can detect a change by comparing it with the
     * current state.
     */
    private var isPremium:Boolean = false

    init {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    }

    companion object{
        private const val REQUEST_CODE_PERMISSION = 1010

        /**
         * TextUtils.isEmpty treats null and zero-length text as empty. So "  " passes and clears
         * the error, while "" sets the mandatory-name message. The Boolean lets callers act on the
         * same check that sets the message.
         */
        fun validateNotEmpty(layout: TextInputLayout, editable: Editable?)= if ( !TextUtils.isEmpty( editable ) ) {
            layout.error = null
            true
        } else {
            layout.error = layout.context.getString( R.string.name_is_mandatory )
            false
        }
    }


    /**
     * Order matters. The theme is set before super.onCreate so it applies to the inflated views.
     * Adapters and layout managers are in place before Home is selected, because that selection
     * runs selectTab and may start the load tasks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        setTheme(R.style.Theme_EsportLogo)
        super.onCreate(savedInstanceState)
        abror.sD(this)
        binding = HomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        ScreenTracker.track(this)

        // Saved logos are kept under filesDir/logo. The directory is created before
        // MyLogoTemplateAdapter receives it.
        innerLogoDir =  File(applicationContext.applicationContext.filesDir.toString() + "/", "logo")
        if (!innerLogoDir.exists()) innerLogoDir.mkdirs()
        thumbnailSize =  resources.displayMetrics.widthPixels/3
        typefaces = FontHelper()

        isPremium = PremiumHelper.getInstance().hasActivePurchase()
        // Every tap goes through selectTab. Returning true lets the navigation view mark the item
        // as selected.
        binding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            selectTab(item)
            true
        }
        binding.layoutEmpty.visibility = View.GONE
        supportActionBar?.hide()
        binding.layoutHeader.visibility = View.VISIBLE

        // A missing or empty stored name is replaced by the default and written back, and then the
        // name dialog opens. So a first launch prompts for a name while the header already shows
        // the default.
        logoName = applicationContext.getSharedPreferences("my_preferences", MODE_PRIVATE)
            .getString("preferences_logo_name", null)
        if (logoName == null || logoName == "") {
            logoName = "Esport"
            val sharedPref = applicationContext.getSharedPreferences("my_preferences", MODE_PRIVATE)
            sharedPref.edit().putString("preferences_logo_name", "Esport").apply()
            showLogoNameDialog()
        }
        findViewById<AppCompatTextView>(R.id.tvLogoName).text = logoName
        // The adapters are built before the view model observers below, which use
        // myTemplateAdapter once data is posted.
        logoTemplateAdapter = LogoTemplateAdapter( this,this)
        logoCategoryAdapter = CategoryAdapter(this)
        myTemplateAdapter = MyLogoTemplateAdapter(innerLogoDir, this)
        settingAdapter = SettingsAdapter(this)

        // saveResult is nullable. When it is null, no observer is added and a save does not
        // refresh the My Logos grid through this path.
        viewModel= ViewModelProvider(this)[EditorViewModel::class.java]
        viewModel.saveResult?.observe(this) { myTemplateAdapter.notifyDataSetChanged() }
        // Nothing filled My Logos: MultiFunction type 0 is the observer that does.
        val logosObserver = MultiFunction(this, 0)
        viewModel.allLogos.observe(this) { logosObserver(it) }

        binding.rvTemplates.layoutManager = MyGridLayoutManager(  )
        binding.rvTemplates.adapter = logoTemplateAdapter
        // The category chips scroll horizontally and snap the chosen chip to the centre, easing to
        // a stop.
        binding.rvCategories.layoutManager = SnappyLinearLayoutManager().also {
            it.orientation = RecyclerView.HORIZONTAL
            it.setSnapType(SnapType.CENTER)
            it.setSnapInterpolator(DecelerateInterpolator())
        }
        binding.rvCategories.adapter = logoCategoryAdapter
        binding.rvMyLogos.layoutManager = MyGridLayoutManager (  )
        binding.rvMyLogos.adapter = myTemplateAdapter
        // 0 would be HORIZONTAL: the settings rows stack vertically.
        binding.rvSettings.layoutManager = MyLinearLayoutManager ( RecyclerView.VERTICAL )
        binding.rvSettings.adapter = settingAdapter
        // Setting the selected id fires the listener above, so selectTab runs with Home. The
        // template adapter is still empty here, so that call starts the template and category
        // loads.
        binding.bottomNavigation.selectedItemId = R.id.menu_home
        // Registered after the first selection: Home is checked from the start, so a reselect
        // listener in place would take that selection and nothing would load.
        binding.bottomNavigation.setOnNavigationItemReselectedListener { item ->
            if (item.itemId == R.id.menu_home) binding.rvTemplates.smoothScrollToPosition(0)
        }


        binding.btnEditName.setOnClickListener { showLogoNameDialog() }

        // Thumbnails are requested only when scrolling becomes idle; drag and settle states are
        // ignored. Each stop replaces any render still running for the previous viewport.
        val onScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadVisibleThumbnails()
                }
            }
        }
        binding.rvTemplates.addOnScrollListener(onScrollListener)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }


    /**
     * The toolbar's up arrow returns to Home from the other tabs, and the export item starts the
     * JSON export. The super call runs in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId==android.R.id.home){
            if(binding.bottomNavigation.selectedItemId != R.id.menu_home){
                binding.bottomNavigation.selectedItemId = R.id.menu_home
            }
        }else if(item.itemId==R.id.menu_export_json){
            exportDatabaseToJson()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs the export at once when storage permission is held. Otherwise it asks for the
     * permission, and a later grant re-enters this method through the annotation.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private fun exportDatabaseToJson() {
        if (ShareUtils.hasStoragePermission(this)) {
            ExportDatabaseTask().execute()
        } else {
            ShareUtils.requestStoragePermission(this, REQUEST_CODE_PERMISSION)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forward results to PermissionHelper
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Writes all stored templates as JSON to logo_export.json in the app files directory, then
     * reports success or failure with a toast on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    private inner class ExportDatabaseTask : BackgroundTask<Void?, Void?, Boolean?>() {

        override fun doInBackground(vararg params: Void?): Boolean {
            // A missing database instance or DAO gives null, and the task reports false without
            // touching the file.
            val templates = LogoDatabase.instance?.logoTemplateDao?.getAllTemplates()

            if (templates == null) {
                return false
            } else {
                val gson = Gson()
                // The explicit TypeToken tells Gson to write the elements as TemplateData.
                val json = gson.toJson( templates, object : TypeToken<List<TemplateData>>() {}.type )

                if (json != null) {
                    try {
                        val exportFile = File(ShareUtils.getFilesDirPath(this@HomeActivity), "logo_export.json")
                        // FileWriter opens the file in replace mode, so each export overwrites the
                        // previous file instead of appending to it.
                        val writer = FileWriter(exportFile)
                        writer.append(json)
                        writer.flush()
                        writer.close()

                        return true
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        return false
                    }

                } else {
                    return false
                }
            }
        }

        /**
         * A null or false result shows the same generic error toast. Only true reports that the
         * JSON was saved.
         */
        override fun onPostExecute(result: Boolean?) {
            if (result != null) {

                if (result) {
                    Toast.makeText(this@HomeActivity.applicationContext, "Json Saved", Toast.LENGTH_LONG).show()
                }
                else{
                    Toast.makeText(this@HomeActivity.applicationContext, "Error", Toast.LENGTH_LONG).show()
                }
            }
            else{
                Toast.makeText(this@HomeActivity.applicationContext, "Error", Toast.LENGTH_LONG).show()
            }


        }
    }

    /**
     * Only a permanent denial opens the dialog that leads to app settings. An ordinary denial does
     * nothing, so the next export asks again.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if ( EasyPermissions.somePermissionPermanentlyDenied( this, perms ) ) {
            try {
                // Show Permission Denied Dialog
                AppSettingsDialog.Builder( this )
                    .setTitle( getString( R.string.title_settings_dialog ) )
                    .setRationale( getString( R.string.rationale_ask_again ) )
                    .setPositiveButton( getString( android.R.string.ok ) )
                    .setNegativeButton( getString( android.R.string.cancel ) )
                    .setRequestCode( AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE )
                    .build().show()

            } catch ( e: Exception ) {
                e.printStackTrace()
            }
        }
    }



    /**
     * Nothing to do here: a grant is handled by the annotated exportDatabaseToJson.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {}

    override fun onResume() {
        super.onResume()

        // Premium status is compared on every resume. A change rebuilds the settings rows and
        // reloads the template list, cancelling any load already in progress.
        if(isPremium!= PremiumHelper.getInstance().hasActivePurchase()){
            isPremium = PremiumHelper.getInstance().hasActivePurchase()
            settingAdapter.populateItems()
            settingAdapter.notifyDataSetChanged()
            logosLoadTask?.cancel()
            logosLoadTask = LoadLogosTask().also { it.execute() }
        }
        // A load that onStop cancelled dropped its result: it starts again now that Home is back.
        if (logosLoadTask?.isCancelled == true) logosLoadTask = LoadLogosTask().also { it.execute() }
        if (categoriesLoadTask?.isCancelled == true) categoriesLoadTask = LoadCategoriesTask().also { it.execute() }
        // The thumbnail restart uses the current viewport, not the cancelled task's range, because
        // the grid may have moved while the activity was stopped.
        if (templatesLoadTask?.isCancelled == true) loadVisibleThumbnails()
    }

    /**
     * Only tasks still running are cancelled; a finished task is left alone. The try block keeps a
     * failed cancel from crashing onStop.
     */
    override fun onStop() {
        super.onStop()
        try {
            if (templatesLoadTask != null && templatesLoadTask!!.status==Status.RUNNING) {
                templatesLoadTask?.cancel()
            }

            if (logosLoadTask != null && logosLoadTask!!.status==Status.RUNNING) {
                logosLoadTask?.cancel()
            }

            if (categoriesLoadTask != null && categoriesLoadTask!!.status==Status.RUNNING) {
                categoriesLoadTask?.cancel()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Back on My Logos or Settings returns to Home through the selection listener and selectTab.
     * Back on Home closes the activity.
     */
    override fun handleBackPress() {
        if(binding.bottomNavigation.selectedItemId != R.id.menu_home){
            binding.bottomNavigation.selectedItemId = R.id.menu_home
        }
        else
            finish()
    }

    /**
     * Parses the bundled template list off the main thread and prepares each template before it
     * reaches the adapter. An exception or missing resource text gives null, and onPostExecute
     * then leaves the current list as it is.
     */
    private inner class LoadLogosTask : BackgroundTask<Int?, Void?, ArrayList<TemplateData>?>() {

        override fun doInBackground(vararg params: Int?): ArrayList<TemplateData>? {
            try {
                val json = readRawText( this@HomeActivity, R.raw.logo_list )
                if (json != null) {
                    val gson = Gson()
                    val logoList = gson.fromJson<ArrayList<TemplateData>>( json, object : TypeToken<ArrayList<TemplateData>>() {}.type )
                    if (logoList != null) {
                        for (i in logoList.indices) {
                            val logo = logoList[i]
                            // Each template takes the name current at load time. Templates already
                            // loaded keep it when the dialog later changes logoName, because the
                            // dialog does not reload them.
                            logo.logoName = logoName
                            logo.isNew = true
                            // thumbImageName is set to a path in the cache directory before any
                            // thumbnail exists. The thumbnail task decides what to render from
                            // deriveThumbImageName, not from this field, and overwrites the field
                            // after rendering.
                            logo.thumbImageName = File(ShareUtils.getCacheDir(this@HomeActivity ), logo.deriveThumbImageName()+"__"+logo.mascotImageName).absolutePath
                        }
                    }

                    return logoList

                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            return null
        }

        override fun onPostExecute(result: ArrayList<TemplateData>?) {

            // A cancelled task's result is dropped, and onResume starts a new task.
            if (!isCancelled && result != null) {
                logos.clear()
                // The activity's copy and the adapter each get their own toList() list, so adding
                // or removing items in one list does not change the other.
                logos.addAll(result.toList())
                logoTemplateAdapter.submitItems(result.toList())

                // The delay gives the grid time to lay out the new rows, because
                // loadVisibleThumbnails does nothing while the grid has no children.
                Handler(Looper.getMainLooper()).postDelayed({ loadVisibleThumbnails() }, 300)
            }

        }
    }

    /**
     * Parses category groups from a raw JSON resource. If Gson fails or returns null, addAll
     * throws inside the try, the task returns null and the chips stay unchanged.
     */
    private inner class LoadCategoriesTask : BackgroundTask<Int?, Void?, ArrayList<CategoryGroup>?>() {

        override fun doInBackground(vararg params: Int?): ArrayList<CategoryGroup>? {
            var cats: ArrayList<CategoryGroup>?

            try {
                val json = readRawText( this@HomeActivity, R.raw.font_list )
                if (json != null ) {
                    cats = ArrayList()
                    // Each load fills a list of its own, which the differ keeps. The "All" entry,
                    // with a null second argument, is added before the parsed groups, so it
                    // always comes first in this result.
                    cats.add(CategoryGroup(getString(R.string.category_all), null))

                    val gson = Gson()
                    cats.addAll(gson.fromJson<ArrayList<CategoryGroup>>(json, object : TypeToken<ArrayList<CategoryGroup>>() {}.type))
                    return cats
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            return null
        }

        /**
         * The adapter's items list and its differ both get this result. notifyItemRangeChanged
         * then redraws every row: 12 parsed groups plus All redraws positions 0 to 12.
         */
        override fun onPostExecute(result: ArrayList<CategoryGroup>?) {

            if (!isCancelled && result != null) {
                logoCategoryAdapter.items.clear()
                logoCategoryAdapter.items.addAll(result)
                logoCategoryAdapter.differ.submitList(result, null)
                logoCategoryAdapter.notifyItemRangeChanged(0, result.size)
            }
        }
    }

    /**
     * Renders missing thumbnails for a range of template indexes, writes them to files, and pushes
     * each finished template back into the adapter as it goes. It first scans the range. When
     * every template there already has a thumbnail file, it returns without changing anything.
     */
    @SuppressLint("StaticFieldLeak")
    private inner class LoadTemplateThumbnailsTask(private val context: Context, private val startPosition:Int, private var endPosition:Int) : BackgroundTask<Void?, HashMap<Int, TemplateData>?, List<TemplateData>?>() {
        /**
         * Set by the scan in doInBackground and read on the main thread by onProgressUpdate and
         * onPostExecute. Once it is true, the rest of the scan skips its file checks.
         */
        private var hasMissingThumbnails = false
        override fun doInBackground(vararg params: Void?): List<TemplateData>? {
            val templates: List<TemplateData>

            try {
                templates = logoTemplateAdapter.differ.currentList
                // An end within three of the last index is widened to the full size. With 20
                // templates, an end of 18 (above 17) becomes 20. The range runs from startPosition
                // up to, but not including, endPosition.
                if(endPosition > (templates.size-3))
                    endPosition = templates.size
            } catch (ex: Exception) {
                ex.printStackTrace()
                return null
            }

            try {
                // If the end is below the start, the scan is skipped, hasMissingThumbnails stays
                // false and nothing is rendered. If the start is beyond the list size, subList
                // throws and the task returns null.
                if (endPosition >= startPosition) {
                    val subList = templates.subList(startPosition,endPosition )
                    for (logo in subList) {
                        if (!hasMissingThumbnails) {
                            val thumb = logo.deriveThumbImageName()
                            if(thumb==null || !File(thumb).exists())
                                hasMissingThumbnails = true
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                return null
            }

            if (!hasMissingThumbnails) {
                return templates
            }

            try {
                // This second pass checks each template again, because the scan stopped checking
                // after the first missing file.
                for (i in startPosition until endPosition) {
                    val templateData: TemplateData = templates[i]
                    val thumb = templateData.deriveThumbImageName()
                    if(thumb==null || !File(thumb).exists()) {
                        val bitmap: Bitmap
                        val destinationFile: File
                        try {
                            // The bitmap is square at thumbnailSize. Any rendering failure,
                            // including OutOfMemoryError, skips this template and the loop moves
                            // on. A null derived name makes the !! below throw, and that template
                            // is skipped the same way.
                            bitmap =LogoRenderer.renderLogo(
                                context,
                                templateData,
                                typefaces,
                                thumbnailSize,
                                thumbnailSize
                            )
                            destinationFile = File(templateData.deriveThumbImageName()!!)
                        } catch (ex: OutOfMemoryError) {
                            ex.printStackTrace()
                            continue
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            continue
                        }

                        // A failed write still records the path and recycles the bitmap
                        try {
                            FileOutputStream(destinationFile).use { fos ->
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    // API 30 and later write lossy WebP at quality 60. Older
                                    // versions write PNG, where the quality value has no effect.
                                    bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSY, 60, fos)
                                } else {
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 60, fos)
                                }
                            }
                        } catch (ex: OutOfMemoryError) {
                            ex.printStackTrace()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                        try {
                            // Each rendered template is published on its own, keyed by its
                            // template index, so the grid updates cell by cell while the loop
                            // continues. Only the template crosses to the main thread, not the
                            // bitmap, which is recycled next.
                            templateData.thumbImageName = destinationFile.absolutePath
                            val thumbData: HashMap<Int, TemplateData> = HashMap<Int, TemplateData>()
                            thumbData.put(i, templateData)
                            publishProgress(thumbData)
                            bitmap.recycle()
                        } catch (ex: OutOfMemoryError) {
                            ex.printStackTrace()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                return null
            }

            // The whole current list is returned, not just the range, and onPostExecute hands it
            // to the differ.
            return templates
        }

        /**
         * Submits only when the scan found a missing thumbnail. Otherwise the differ's list is
         * left untouched.
         */
        override fun onPostExecute(result: List<TemplateData>?){
            if (hasMissingThumbnails && result != null) {
                logoTemplateAdapter.differ.submitList(result, null)
            }
        }

        /**
         * Each map holds one template keyed by its template index. The template is written into
         * the adapter's items only when the key is in range. The key is then converted with
         * adapterPosition for the notify, because rows and template indexes can differ.
         */
        override fun onProgressUpdate(vararg values: HashMap<Int, TemplateData>?) {
            super.onProgressUpdate(*values)

            if (hasMissingThumbnails) {
                val thumbData: HashMap<Int, TemplateData>? = values[0]

                if (thumbData != null) {
                    val iterator: MutableIterator<Int> = thumbData.keys.iterator()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        val logoTemplate: TemplateData? = thumbData.get(key)
                        if (logoTemplate != null) {
                            val items = logoTemplateAdapter.items
                            if (key < items.size) {
                                items[key] = logoTemplate
                                logoTemplateAdapter.notifyItemChanged(logoTemplateAdapter.adapterPosition(key))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Renders thumbnails for the templates now attached to the grid. It reads the adapter
     * positions of the first and last children, cancels a render still running, and starts a new
     * task over their template indexes. It does nothing before the grid has children, and any
     * exception is only logged.
     */
    fun loadVisibleThumbnails(){
        try {
            if(binding.rvTemplates.childCount>0) {
                val firstView = binding.rvTemplates.getChildAt(0)
                val firstVisiblePosition = binding.rvTemplates.getChildAdapterPosition(firstView)
                val lastView = binding.rvTemplates.getChildAt(binding.rvTemplates.childCount - 1)
                val lastVisiblePosition = binding.rvTemplates.getChildAdapterPosition(lastView)

                if (templatesLoadTask != null && templatesLoadTask!!.status == Status.RUNNING)
                    templatesLoadTask?.cancel()

                // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a child that
                // has no adapter position. The start is clamped to 0; the end is passed as given.
                // Ad rows shift adapter positions away from template indexes: the task takes indexes.
                templatesLoadTask = LoadTemplateThumbnailsTask(this@HomeActivity.applicationContext,logoTemplateAdapter.templateIndex(firstVisiblePosition.coerceAtLeast(0)),logoTemplateAdapter.templateIndex(lastVisiblePosition)).also { it.execute() }
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }

    }

    /* Selects the bottom navigation menu item with the given ID. */
    fun selectTab(item : MenuItem) {
        // Reselecting the current tab returns before any state is saved or any view changes.
        if (selectedMenuId == item.itemId) return

        // The state of the tab being left is saved before selectedMenuId changes, so the branch
        // below can restore the state of the tab being entered.
        when (selectedMenuId) {
            R.id.menu_home -> templatesScrollState = binding.rvTemplates.layoutManager?.onSaveInstanceState()
            R.id.menu_my_templates -> myLogosScrollState = binding.rvMyLogos.layoutManager?.onSaveInstanceState()
            R.id.menu_settings -> settingsScrollState = binding.rvSettings.layoutManager?.onSaveInstanceState()
        }
        selectedMenuId = item.itemId

        when (selectedMenuId) {
            // Home hides the action bar and shows the header and category strip in its place. The
            // other lists become INVISIBLE rather than GONE, so they keep their layout.
            R.id.menu_home -> {
                supportActionBar?.hide()
                binding.toolbar.title = getString( R.string.app_name )
                binding.rvMyLogos.visibility = View.INVISIBLE
                binding.rvTemplates.visibility = View.VISIBLE
                binding.rvCategories.visibility = View.VISIBLE
                binding.layoutHeader.visibility = View.VISIBLE
                binding.toolbar.visibility = View.GONE
                binding.layoutEmpty.visibility = View.GONE
                binding.rvSettings.visibility = View.INVISIBLE
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
                supportActionBar?.setDisplayShowHomeEnabled(false)
                binding.rvTemplates.layoutManager?.onRestoreInstanceState(templatesScrollState)
                // Loads start only while the template adapter is empty. That covers the first
                // visit and any earlier load that delivered nothing. Each new task replaces the
                // old one after cancelling it.
                if(logoTemplateAdapter.itemCount==0) {
                    logosLoadTask?.cancel()
                    logosLoadTask = LoadLogosTask().also { it.execute() }
                    categoriesLoadTask?.cancel()
                    categoriesLoadTask = LoadCategoriesTask().also { it.execute() }
                }
            }
            R.id.menu_my_templates -> {

                supportActionBar?.show()
                binding.toolbar.title = getString( R.string.my_logos_title )
                binding.rvMyLogos.visibility = View.VISIBLE
                binding.layoutHeader.visibility = View.GONE
                binding.toolbar.visibility = View.VISIBLE
                binding.rvTemplates.visibility = View.INVISIBLE
                binding.rvCategories.visibility = View.INVISIBLE
                binding.rvSettings.visibility = View.INVISIBLE
                // The empty-state view is visible only when no saved logo exists.
                binding.layoutEmpty.visibility = if(myTemplateAdapter.logos.size != 0) View.INVISIBLE else View.VISIBLE
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setDisplayShowHomeEnabled(true)
                binding.rvMyLogos.layoutManager?.onRestoreInstanceState(myLogosScrollState)
                if(myTemplateAdapter.logos.size == 0){
                    val imageLoader = ImageLoader.getInstance()
                    val imageSize = ImageSize(300, 300)
                    imageLoader.displayImage("drawable://" + R.drawable.ic_custom_logo, ImageViewAware(binding.imgEmpty), null, imageSize, null, null)
                }
            }
            // Settings shows the action bar with an up arrow, which onOptionsItemSelected maps
            // back to Home.
            R.id.menu_settings -> {

                supportActionBar?.show()
                binding.toolbar.title = getString( R.string.settings )
                binding.rvMyLogos.visibility = View.INVISIBLE
                binding.layoutHeader.visibility = View.GONE
                binding.toolbar.visibility = View.VISIBLE
                binding.rvTemplates.visibility = View.INVISIBLE
                binding.rvCategories.visibility = View.INVISIBLE
                binding.layoutEmpty.visibility = View.GONE
                binding.rvSettings.visibility = View.VISIBLE
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setDisplayShowHomeEnabled(true)
                binding.rvSettings.layoutManager?.onRestoreInstanceState(settingsScrollState)
            }
        }
    }

    /**
     * Builds a new dialog on each call. The name goes to preferences and the header only from the
     * Add button, and only when the field is not empty, so Close or dismissing the dialog keeps
     * the old name.
     */
    fun showLogoNameDialog() {
        val dialog = Dialog(this)
        val dialogBinding = TextDialogBinding.inflate( LayoutInflater.from(dialog.getContext()))
        dialog.setContentView(dialogBinding.root)
        dialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // A current name is filled in with the cursor placed at its end.
        if (!logoName.isNullOrEmpty()) {
            dialogBinding.etName.setText(logoName)
            if (dialogBinding.etName.getText() != null) {
                dialogBinding.etName.setSelection(logoName!!.length);
            }
        }
        // The error under the field updates on every edit and when focus leaves the field, and Add
        // runs the same check before saving.
        dialogBinding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                validateNotEmpty(dialogBinding.tilName, editable)
            }
        });
        dialogBinding.etName.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) validateNotEmpty(dialogBinding.tilName, dialogBinding.etName.text)
        }

        // Close
        dialogBinding.btnClose.setOnClickListener { dialog.dismiss() }

        // Add
        dialogBinding.btnAdd.setOnClickListener {
            if (validateNotEmpty(dialogBinding.tilName, dialogBinding.etName.text)) {
                logoName = dialogBinding.etName.text.toString()
                applicationContext.getSharedPreferences("my_preferences", MODE_PRIVATE)
                    .edit().putString("preferences_logo_name", logoName).apply()
                findViewById<AppCompatTextView>(R.id.tvLogoName).text = logoName
                dialog.dismiss()
            }
        }

        // After show, the window's current attributes are copied and only width and height are
        // replaced. A screen 1080 px wide gives a dialog 918 px wide.
        dialog.getWindow()?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        dialog.show()
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.getWindow()?.getAttributes())
        layoutParams.width = (resources.displayMetrics.widthPixels * 0.85f).toInt()
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.getWindow()?.setAttributes(layoutParams)
    }

}
