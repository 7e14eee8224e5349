/*
 * Shows a dialog for entering a new base name for a video file. On confirm, it validates the name
 * and passes the old item and a new item with the proposed name and ".mp4" path to a callback.
 * Inline errors live on the text input layout: the text watcher clears and re-sets them as the
 * user types. The confirm handler trims the text, adds blank and duplicate checks, and stops if
 * any error remains. The companion show() supplies a callback that renames the file on disk, asks
 * the media scanner to index it, copies the new name and path into the passed items and reports
 * success through its own callback.
 */
package com.ralviria.foldergallery.fragment

import android.app.Activity
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding.DialogFragmentRenameBinding
import com.elmerio.base.BaseBindingDialogFragment
import com.elmerio.loader.MediaDataCache
import com.elmerio.model.VideoModel
import com.elmerio.utils.DebugLog
import com.elmerio.utils.ToastCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.photo.video.editor.slideshow.videomaker.R
import com.ralviria.foldergallery.data.VideoItem
import com.ralviria.foldergallery.util.KeyboardUtils
import com.ralviria.foldergallery.util.VideoUtils
import java.io.File
import java.util.Locale

class RenameDialogFragment : BaseBindingDialogFragment<DialogFragmentRenameBinding>() {
    /**
     * Item being renamed and the listener invoked with it and the proposed item; newInstance sets
     * both directly, while the arguments bundle stays empty.
     */
    private var video: VideoItem ?= null
    private var onRenamed : ((VideoItem?, VideoItem?) -> Unit)?= null
    private val editText by lazy { binding.nameEdit }
    private val inputLayout by lazy { binding.nameLayout }
    /**
     * Prefilled into the field by initView when non-empty; the file-derived name set afterwards
     * replaces it.
     */
    private var initialName: String? = null
    companion object{

        const val ARG_VIDEO_KEY: String = "args.video.ARG_VIDEO"
        /**
         * Serves as the counter limit and as the bound in validateLength; no filter caps input, so
         * longer text shows an error instead.
         */
        private const val MAX_NAME_LENGTH = 40

        @JvmStatic
        fun newInstance(
            video: VideoItem?,
            onRenamed: ((VideoItem?, VideoItem?) -> Unit)?
        ): RenameDialogFragment {
            val args = Bundle()
            val fragment = RenameDialogFragment()
            fragment.arguments = args
            fragment.onRenamed = onRenamed
            fragment.video = video
            return fragment
        }

        @JvmStatic
        fun show(
            manager: FragmentManager,
            media: VideoItem,
            activity: Activity,
            callback: (Boolean) -> Unit
        ) {
            // Runs only after confirm passes validation; equal ids are treated as an unchanged
            // name and only show a toast.
            newInstance(media, { oldVideo, newVideo ->
                if (oldVideo != null && newVideo != null) {
                    if (oldVideo.getId() == newVideo.getId()) {
                        ToastCompat.showShortRes(activity, R.string.name_not_change)
                    } else {
                        try {
                            
                            // File.renameTo reports failure by returning false, handled by the
                            // else branch; thrown exceptions land in the catch below.
                            val oldFile = File(oldVideo.getFilePath())
                            val newFile = File(newVideo.getFilePath())
                            if (oldFile.renameTo(newFile)) {
                                val renamedStr = activity.getString(R.string.renamed_video_to)
                                val videoItem = VideoModel()
                                DebugLog.log("dwww  "+newVideo.name)
                                videoItem.title = newVideo.name
                                videoItem.path = newVideo.path
                                // Keeps the original add date but stamps the modification time
                                // with the current time in milliseconds.
                                videoItem.dateAdded = newVideo.dateAdded; videoItem.dateModified = System.currentTimeMillis()
                                // When scanning completes, the listener marks the shared
                                // MediaDataCache as loading; the scanned path and URI are not
                                // used.
                                VideoUtils.scanVideo(activity, videoItem, object: MediaScannerConnection.OnScanCompletedListener {
                                    override fun onScanCompleted(path: String?, uri: Uri?) {
                                        MediaDataCache.getInstance().setLoading(true)
                                    }
                                })

                                // Joins the resource text and the new name with a single space.
                                val msgResult = String.format(Locale.US, "%s %s", renamedStr, newVideo.name)
                                // Both the caller's item and the dialog's item get the new name
                                // and path, so anything holding either sees the change.
                                media.name = newVideo.name
                                media.path = newVideo.path
                                oldVideo.name = newVideo.name
                                oldVideo.path = newVideo.path

                                ToastCompat.showShortText(activity, msgResult)

                                // The callback only ever receives true; on a false rename or an
                                // exception it is not invoked.
                                callback.invoke(true)
                            } else {
                                ToastCompat.showShortRes(activity, R.string.rename_video_unsuccessfully)
                            }

                        } catch (ignored: Exception) {
                            ignored.printStackTrace()
                        }
                    }
                }
            }).show(manager, RenameDialogFragment::class.java.simpleName)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): DialogFragmentRenameBinding {
        return DialogFragmentRenameBinding.inflate(inflater, parent, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        if (!TextUtils.isEmpty(initialName)) {
            editText.setText(initialName)
            editText.setSelection(initialName?.length ?: 0)
        }

        val inputFilter = InputFilter { source, start, end, dest, dstart, dend ->
            filterCharacters(source, start, end, dest, dstart, dend)
        }

        // Assigning the array replaces any filters declared on the view, so this is the only
        // filter.
        editText.filters = arrayOf(inputFilter)
        inputLayout.counterMaxLength = MAX_NAME_LENGTH

        // Drops the last four characters of the file name, matching a four-character extension:
        // "/x/holiday.mp4" gives "holiday". A null path gives an empty field.
        val originalName = if(video?.path != null) File(video?.path!!).name?.let { it.substring(0,it.length-4) } ?: "" else ""
        editText.setText(originalName)
        // Selects the whole prefilled name so typing replaces it; the fallback of 1 applies only
        // when the text is null.
        editText.setSelection(0, editText.text?.length?:1)


        // Every edit clears the previous error first, then flags an empty field or a length over
        // the counter limit; blank and duplicate checks run only on confirm.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                clearError()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s)) {
                    showEmptyError()
                }
                else {
                    validateLength(s.length)
                }
            }
        })

        binding.rename.setOnClickListener { v ->
            onConfirmClick(v)
        }

        binding.cancel.setOnClickListener { v ->
            onCancelClick(v)
        }

        // Posted so focus and the keyboard are requested after initView returns and the view is
        // attached.
        binding.nameEdit.post { requestFocusAndShowKeyboard() }

    }

    // Rejects input containing anything other than letters, digits, '_', '-' or ' '
    private fun filterCharacters(
        source: CharSequence,
        start: Int, end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Rejection is all-or-nothing: returning "" drops the whole inserted chunk, so pasting
        // "a.b" inserts nothing, while null keeps the input as typed.
        for (i in start until end) {

            if (!Character.isLetterOrDigit(source[i])
                && source[i].toString() != "_"
                && source[i].toString() != "-"
                && source[i].toString() != " "
            ) {
                return ""
            }
        }

        return null
    }

    /**
     * Order matters: trimming first means the name read and validated is the trimmed one, and
     * blank and duplicate errors are then added on top of any length error the watcher set.
     */
    private fun onConfirmClick(view: View) {
        if(video != null){
            val currentVideo = video!!

            // setText here fires the text watcher, which clears the old error and re-checks
            // emptiness and length for the trimmed text.
            trimText()

            val newName = editText.text.toString()
            validateNotBlank()

            // Always appends ".mp4", whatever the original extension; "holiday" becomes
            // "holiday.mp4" in the folder of the current file.
            val newFullName = String.format(Locale.US, "%s%s", newName, ".mp4")
            val file = File(currentVideo.getFilePath())
            val parentDir = file.parentFile
            val newFile = File(parentDir, newFullName)
            // An unchanged name skips the check, since the current file itself exists and would
            // otherwise count as a duplicate.
            if (file.absolutePath != newFile.absolutePath){
                checkDuplicate(newFile)
            }

            // The dialog stays open on error; dismiss is reached only when validation passes or
            // there is no video.
            if(hasError()) {
                refreshError()
                return
            }

            val newVideo = VideoItem()
            newVideo.name = newName
            newVideo.path = newFile.path
            // Passes the stored item itself, so the listener may change it in place.
            onRenamed?.invoke(video, newVideo)
        }

        dismiss()

    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun requestFocusAndShowKeyboard() {
        binding.nameEdit.setFocusable(true)
        KeyboardUtils.showKeyboard(requireContext(), binding.nameEdit)
    }

    /**
     * Clears and then sets the same message again so the layout re-displays it after a confirm
     * attempt.
     */
    fun refreshError() {
        val error = inputLayout.error
        clearError()
        inputLayout.error = error
    }

    /**
     * For example, 41 characters exceed the limit of 40 and set the too-long error, while 40
     * passes; nothing is cleared here, since the watcher already cleared it.
     */
    fun validateLength(length: Int) {
        val maxLength = inputLayout.counterMaxLength
        if (length > maxLength) {
            showTooLongError()
        }
    }

    /**
     * Two-pointer trim: last advances over leading characters at or below code 32, then first
     * moves back over trailing ones. "  ab " leaves last=2 and first=3, i.e. "ab"; all-whitespace
     * text ends with an empty range and the empty error.
     */
    fun validateNotBlank() {
        val name = editText.text.toString()
        // strip leading and trailing whitespace before checking
        var first = name.length - 1
        var last = 0
        var isWhiteSpaceStarted = false
        while (last <= first) {
            // Any character with code at most 32 counts as whitespace, including tab, newline and
            // other control characters.
            val isWhiteSpace = name[if (!isWhiteSpaceStarted) last else first] <= 32.toChar()

            if (!isWhiteSpaceStarted) {
                if (!isWhiteSpace) {
                    isWhiteSpaceStarted = true
                } else {
                    last++
                }
            } else {
                if (isWhiteSpace) {
                    first--
                }
                else {
                    break
                }
            }
        }

        if (TextUtils.isEmpty(name.subSequence(last, first + 1).toString())) {
            showEmptyError()
        }
    }

    /**
     * Only sets the error; whether the name may be used is decided later by hasError.
     */
    fun checkDuplicate(file: File) {
        if (file.exists()) {
            showDuplicateError()
        }
    }

    /**
     * Uses the same trim as validateNotBlank but writes the result back to the field and puts the
     * cursor at its end, so " clip " becomes "clip".
     */
    protected fun trimText() {
        if (editText.getText() == null) {
            return
        }

        val fullString = editText.text.toString()
        // strip leading and trailing whitespace
        var firstCharIndex = fullString.length - 1
        var lastCharIndex = 0
        var isWhiteSpaceStarted = false
        while (lastCharIndex <= firstCharIndex) {
            val isWhiteSpace = fullString[if (!isWhiteSpaceStarted) lastCharIndex else firstCharIndex] <= 32.toChar()

            if (!isWhiteSpaceStarted) {
                if (!isWhiteSpace) {
                    isWhiteSpaceStarted = true
                } else {
                    lastCharIndex++
                }
            } else {
                if (isWhiteSpace) {
                    firstCharIndex--
                } else {
                    break
                }
            }
        }

        val trimString = fullString.subSequence(lastCharIndex, firstCharIndex + 1).toString()

        editText.setText(trimString)
        editText.setSelection(trimString.length)
    }

    fun clearError() {
        inputLayout.error = null
    }

    /**
     * Validity is tracked only through the layout's error text, so any non-null message blocks
     * confirm.
     */
    fun hasError(): Boolean {
        return inputLayout.error != null
    }


    fun showEmptyError() {
        inputLayout.error = getString(R.string.must_no_be_empty)
    }

    fun showTooLongError() {
        inputLayout.error = getString(R.string.name_too_long)
    }

    fun showDuplicateError() {
        inputLayout.error = getString(R.string.name_has_already_been_used)
    }
}
