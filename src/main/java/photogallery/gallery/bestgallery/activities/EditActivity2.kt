/*
 * The image editor activity. onCreate takes the picture URI from the intent, wires each button to
 * its click class, and loads the original once the draw canvas has been laid out. handleAction
 * switches between the draw canvas and the crop view, passing the current bitmap across each time
 * the mode changes. startRequest reloads the original picture and startForResult hands it to
 * another app. setResultAndFinish writes the edited bitmap to the first free name on a background
 * thread, then continues on the UI thread.
 */
package photogallery.gallery.bestgallery.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.callbacks2.ActivityHost
import app.callbacks2.ClickActionListener
import app.callbacks2.ClickDispatcher
import app.callbacks2.ClickDispatcher2
import app.callbacks2.ClickDispatcher3
import app.callbacks2.ClickHandler
import app.callbacks2.DispatchClickListener
import app.callbacks2.EditSaveTask
import app.callbacks2.EditorBitmapLoader
import app.callbacks2.MenuClickListener
import app.callbacks2.compressFormat
import app.filecommands.AppConfig
import app.filecommands.FileOperations
import app.helpers.TaskRunner
import app.paths.PathUtils
import com.theartofdev.edmodo.cropper.CropImageView
import extensions.ViewUtils
import java.io.File
import photogallery.gallery.bestgallery.R
import photogallery.gallery.bestgallery.views.EditorDrawCanvas

/**
 * The picture editor, opened for result by the viewer's Edit button. The picture shows on the draw canvas;
 * the crop mode turns and mirrors it. Saving writes "<name>_1.<ext>" beside the original.
 * The buttons' click handlers pass each method the code of its button.
 */
class EditActivity2 : ActivityHost() {
    /**
     * Read from the launching intent. A null value ends the activity before any view is wired.
     */
    @JvmField
    var imageUri: Uri? = null
    /**
     * Holds the mode currently shown, so that handleAction only moves the bitmap when the mode
     * actually changes.
     */
    private var cropMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit)
        imageUri = intent.data
        if (imageUri == null) {
            finish()
            return
        }
        findViewById<View>(R.id.editor_crop).setOnClickListener(ClickDispatcher(this, 0))
        findViewById<View>(R.id.editor_draw).setOnClickListener(ClickHandler(0, this))
        findViewById<View>(R.id.editor_rotate).setOnClickListener(ClickDispatcher3(0, this))
        findViewById<View>(R.id.editor_flip).setOnClickListener(MenuClickListener(0, this))
        findViewById<View>(R.id.editor_reset).setOnClickListener(ClickDispatcher2(0, this))
        findViewById<View>(R.id.editor_edit_with).setOnClickListener(DispatchClickListener(0, this))
        findViewById<View>(R.id.editor_save).setOnClickListener(ClickActionListener(0, this))
        // The first load waits until the canvas has been laid out once, and the helper then
        // removes itself.
        ViewUtils.onGlobalLayout(findViewById(R.id.editor_draw_canvas)) { startRequest(RESET) }
    }

    private val canvas get() = getCachedView(R.id.editor_draw_canvas) as EditorDrawCanvas
    private val cropView get() = getCachedView(R.id.crop_image_view) as CropImageView

    /** Crop mode turns and mirrors the picture drawn so far; draw mode takes the turned picture back onto the canvas. */
    fun handleAction(mode: Int) {
        // Any value other than MODE_CROP counts as draw mode. A repeated request for the current
        // mode only refreshes visibility.
        if ((mode == MODE_CROP) != cropMode) {
            cropMode = mode == MODE_CROP
            if (cropMode) {
                // Entering crop mode puts the canvas's current bitmap into the crop view, so that
                // turning and mirroring act on the drawn result.
                canvas.getBitmap()?.let { cropView.setImageBitmap(it) }
            } else {
                // Leaving crop mode puts the cropped result back as the canvas background.
                cropView.getCroppedImage()?.let { canvas.updateBackgroundBitmap(it) }
                cropView.l = false
            }
        }
        ViewUtils.beVisibleIf(cropView, cropMode)
        ViewUtils.beVisibleIf(getCachedView(R.id.editor_crop_actions)!!, cropMode)
        ViewUtils.beVisibleIf(canvas, !cropMode)
    }

    /** Reloads the original picture onto the canvas, dropping every change. */
    fun startRequest(request: Int) {
        // Leaving crop mode first brings the canvas back as the shown view before the reload.
        handleAction(MODE_DRAW)
        TaskRunner.runInBackground(EditorBitmapLoader(this))
    }

    /** Lets another app edit the picture; its result ends this editor. */
    fun startForResult(requestCode: Int) {
        val intent = Intent(Intent.ACTION_EDIT).setDataAndType(imageUri, contentResolver.getType(imageUri!!) ?: "image/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        try {
            startActivityForResult(Intent.createChooser(intent, getString(R.string.edit_with)), requestCode)
        } catch (e: ActivityNotFoundException) {
            // No app can edit the image, so only a red toast is shown and the editor stays open.
            AppConfig.showToast(this, getString(R.string.no_app_found), R.drawable.ic_toast_fail, ContextCompat.getDrawable(this, R.drawable.bg_toast_red), false)
        }
    }

    /** Saves the edited picture beside the original; EditSaveTask then returns the result and closes the editor. */
    fun setResultAndFinish(action: Int) {
        // Saves whichever view is showing. With no bitmap, nothing is written.
        val bitmap = (if (cropMode) cropView.getCroppedImage() else canvas.getBitmap()) ?: return
        // The file path comes from the "real_file_path_2" extra; without it, the save stops before
        // the toast.
        val source = intent.getStringExtra("real_file_path_2") ?: return
        AppConfig.showToast(this, getString(R.string.saving), null, ContextCompat.getDrawable(this, R.drawable.bg_toast_blue), false)
        TaskRunner.runInBackground {
            // Tries suffixes from 1 upward until a name is free. For /a/pic.jpg this gives
            // /a/pic_1.jpg, or /a/pic_2.jpg if that file already exists.
            var index = 1
            var target: String
            do {
                target = "${PathUtils.getParentPath(source)}/${PathUtils.getFilename(source).substringBeforeLast('.')}_$index.${PathUtils.getFilenameExtension(source)}"
                index++
            } while (File(target).exists())
            // A null stream or a failed compress leaves saved false. The quality is 90, and the
            // format follows the target's extension.
            val saved = FileOperations.getOutputStream(this, target)?.use { bitmap.compress(compressFormat(target), 90, it) } == true
            // Only a written file is announced as a changed path.
            if (saved) AppConfig.notifyPathChanged(this, target)
            runOnUiThread {
                // Back on the UI thread, success hands the new path to EditSaveTask, and failure
                // shows an error toast.
                if (saved) EditSaveTask(this, arrayListOf(target), target).invoke()
                else AppConfig.showToast(this, getString(R.string.unknown_error_occurred), R.drawable.ic_toast_fail, ContextCompat.getDrawable(this, R.drawable.bg_toast_red), false)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        // Only an OK result for EDIT_WITH_REQUEST ends the editor, passing the launching intent
        // back as its result.
        if (requestCode == EDIT_WITH_REQUEST && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
        const val MODE_CROP = 169
        const val MODE_DRAW = 631
        const val EDIT_WITH_REQUEST = 7099
        const val RESET = 74105
    }
}
