/*
 * Connects the system document picker and the crop screen to state held in MediaPickerViewModel.
 * Launcher callbacks only feed URIs and crop results into the model. The picker observes the
 * model's state Bundle and acts on its phase: launching the crop, delivering paths to Listener or
 * showing an error. The model is keyed by key inside the owner's ViewModelStore, so its state
 * outlives a recreated activity or fragment, and two pickers on one owner need different keys.
 */
package com.galnelio.createmusic.utils.mediapicker

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.galnelio.createmusic.utils.mediapicker.activity.ImageCropActivity
import com.galnelio.createmusic.weight.CTMToast

/**
 * Picks images or a video from the system document picker, copies them to local files (images
 * compressed), optionally crops a single image to a ratio, and hands the result to [Listener].
 * Create it as a property of the activity or fragment (launchers must be registered before
 * STARTED); [create] registers on an already started activity and needs [release].
 */
class MediaPicker private constructor(
    private val activity: ComponentActivity?,
    private val fragment: Fragment?,
    private val key: String,
    private val listener: Listener,
    private val registered: Boolean
) {
    /**
     * The public constructors register through registerForActivityResult, which ties the launchers
     * to the owner's lifecycle.
     */
    constructor(activity: ComponentActivity, listener: Listener) : this(activity, null, DEFAULT_KEY, listener, false)
    constructor(activity: ComponentActivity, key: String, listener: Listener) : this(activity, null, key, listener, false)
    constructor(fragment: Fragment, listener: Listener) : this(null, fragment, DEFAULT_KEY, listener, false)
    constructor(fragment: Fragment, key: String, listener: Listener) : this(null, fragment, key, listener, false)

    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    fun interface Listener {
        fun onPicked(result: ArrayList<PickedMedia>)
    }

    /**
     * The fragment wins when both are set, though the constructors only ever set one.
     */
    private val owner: LifecycleOwner get() = fragment ?: activity!!
    /**
     * Looked up on every access; ViewModelProvider returns the same instance for the same key
     * while the owner's store lives.
     */
    private val viewModel: MediaPickerViewModel
        get() = ViewModelProvider(owner as ViewModelStoreOwner)[key, MediaPickerViewModel::class.java]
    /**
     * requireContext throws while the fragment is detached.
     */
    private val context: Context get() = fragment?.requireContext() ?: activity!!

    private val pickContract = ActivityResultContracts.OpenMultipleDocuments()
    private val cropContract = ActivityResultContracts.StartActivityForResult()
    private val pickLauncher: ActivityResultLauncher<Array<String>>
    private val cropLauncher: ActivityResultLauncher<android.content.Intent>
    /**
     * Kept as fields so release can remove these exact instances.
     */
    private val stateObserver = Observer<Bundle> { onState(it) }
    /**
     * Adding this observer to an owner that is already started replays ON_CREATE to it, so pickers
     * from create still start observing. LiveData then delivers only while the owner is at least
     * STARTED.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_CREATE) viewModel.stateLiveData.observe(owner, stateObserver)
    }

    init {
        // Results go into the view model rather than straight to the listener, so they survive a
        // recreated owner and come back as state.
        val onUris = { uris: List<Uri> -> viewModel.onUrisPicked(uris) }
        // Cancelled or failed crops reach onCropFinished with two nulls.
        val onCrop = { result: androidx.activity.result.ActivityResult ->
            val data = result.data?.takeIf { result.resultCode == Activity.RESULT_OK }
            viewModel.onCropFinished(
                data?.getStringExtra(ImageCropActivity.EXTRA_PATH),
                data?.getStringExtra(ImageCropActivity.EXTRA_MIME_TYPE)
            )
        }
        // Registry keys are prefixed with key, so distinct pickers on one activity need distinct
        // keys. These launchers stay registered until release.
        if (registered) {
            val registry = activity!!.activityResultRegistry
            pickLauncher = registry.register("$key#pick", pickContract, onUris)
            cropLauncher = registry.register("$key#crop", cropContract, onCrop)
        } else if (fragment != null) {
            pickLauncher = fragment.registerForActivityResult(pickContract, onUris)
            cropLauncher = fragment.registerForActivityResult(cropContract, onCrop)
        } else {
            pickLauncher = activity!!.registerForActivityResult(pickContract, onUris)
            cropLauncher = activity.registerForActivityResult(cropContract, onCrop)
        }
        // Added after both launchers exist.
        owner.lifecycle.addObserver(lifecycleObserver)
    }

    /** Up to [maxCount] images. */
    @JvmOverloads
    fun pick(maxCount: Int = 1) = start(maxCount, video = false, ratioX = 0f, ratioY = 0f)

    /** One image, cropped to ratioX:ratioY when both are positive. */
    @JvmOverloads
    fun pickImage(ratioX: Float = 0f, ratioY: Float = 0f) = start(1, video = false, ratioX = ratioX, ratioY = ratioY)

    /** One video. */
    fun pickVideo() = start(1, video = true, ratioX = 0f, ratioY = 0f)

    /** Unregisters what [create] registered. */
    fun release() {
        // For the public constructors, the launchers unregister when the owner is destroyed, so
        // release is only needed after create.
        owner.lifecycle.removeObserver(lifecycleObserver)
        viewModel.stateLiveData.removeObserver(stateObserver)
        pickLauncher.unregister()
        cropLauncher.unregister()
    }

    /**
     * The document picker takes only MIME types, so maxCount, compression and the ratio travel to
     * the view model in the state Bundle.
     */
    private fun start(maxCount: Int, video: Boolean, ratioX: Float, ratioY: Float) {
        viewModel.start(Bundle().apply {
            putInt("maxCount", maxCount)
            putBoolean("video", video)
            putBoolean("compress", !video)
            // ratioX is kept only with a positive ratioY, so pickImage(16f, 0f) stores 0 and 0.
            putFloat("ratioX", if (ratioY > 0f) ratioX else 0f)
            putFloat("ratioY", ratioY)
        })
        // The request is already stored in the view model when the picker opens, so the returned
        // URIs find it.
        pickLauncher.launch(if (video) arrayOf("video/*") else arrayOf("image/*"))
    }

    private fun onState(state: Bundle) {
        // Any other phase, such as "cropping" or none at all, is ignored.
        when (state.getString("phase")) {
            "crop" -> {
                // Marked as launched so that a re-delivered state does not open a second crop.
                viewModel.stateLiveData.value = Bundle(state).apply { putString("phase", "cropping") }
                // The re-delivered "cropping" state set just above matches no branch.
                cropLauncher.launch(
                    ImageCropActivity.createIntent(
                        context, state.getString("path").orEmpty(), state.getFloat("ratioX"), state.getFloat("ratioY")
                    )
                )
            }

            "result" -> {
                val paths = state.getStringArrayList("paths").orEmpty()
                val types = state.getStringArrayList("types").orEmpty()
                // zip stops at the shorter list, and a missing list gives an empty result.
                val media = ArrayList(paths.zip(types) { path, type -> PickedMedia(path, type) })
                viewModel.consume()
                listener.onPicked(media)
            }

            "error" -> {
                // Reason "limit" selects the first message; any other reason, or none, selects the
                // second.
                CTMToast.showOtherStyledToast(if (state.getString("reason") == "limit") "选择的数量超出上限" else "读取文件失败，请重试")
                viewModel.consume()
            }

            "cancel" -> viewModel.consume()
        }
    }

    companion object {
        /**
         * Shared by every picker built without a key, so one owner can hold only one such picker.
         */
        private const val DEFAULT_KEY = "media_picker"

        /** For a view: registers on its (started) activity; call [release] when done. */
        @JvmStatic
        fun create(context: Context, key: String, listener: Listener): MediaPicker =
            MediaPicker(findActivity(context), null, key, listener, true)

        /**
         * Unwraps ContextWrappers; a chain without a ComponentActivity ends in a
         * ClassCastException.
         */
        private tailrec fun findActivity(context: Context): ComponentActivity =
            context as? ComponentActivity ?: findActivity((context as ContextWrapper).baseContext)
    }
}
