/*
 * Collects the text for a text sticker in a dialog and passes back the trimmed result with the
 * sticker object it was given. newInstance stores the text, sticker and listener before the view
 * exists. initView then fills the field, keeps a "length/300" counter current and opens the
 * keyboard. Apply, cancel and the back key each hide the keyboard and dismiss the dialog before
 * they call onTextDone or onCancel on the listener.
 */
package com.elmerio.fragment.sticker

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentInputTextStickerBinding
import com.bs.tech.hsticker.TextSticker2
import com.elmerio.base.BaseBindingDialogFragment
import com.elmerio.utils.ToastCompat
import com.photo.video.editor.slideshow.videomaker.R
import com.ralviria.foldergallery.util.KeyboardUtils
import java.util.Locale

class StickerTextDialog : BaseBindingDialogFragment<FragmentInputTextStickerBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(text: String, data: TextSticker2?, listener: TextDialogListener?): StickerTextDialog {
            val fragment = StickerTextDialog()
            fragment.text = fragment.normalizeText(text)
            fragment.sticker = data
            fragment.listener = listener
            return fragment
        }
    }

    /**
     * Returns its input unchanged.
     */
    private fun normalizeText(result: String): String {
        return result
    }

    private var text: String? = null
    private var sticker: TextSticker2? = null
    private var listener: TextDialogListener? = null

    /**
     * If the text is empty after trimming, as with "   ", a toast is shown and the dialog stays
     * open. Otherwise the listener receives the trimmed text only after the dialog has been
     * dismissed.
     */
    private fun applyText() {
        text = this.trimmedText
        if (TextUtils.isEmpty(text)) {
            ToastCompat.cancel()
            ToastCompat.showRes(context,R.string.must_no_be_empty)
        } else {
            KeyboardUtils.hideKeyboard(context, binding.editText)
            dismiss()
            listener?.onTextDone(text, sticker)
        }
    }

    private val trimmedText: String
        get() {
            val sb = StringBuilder(binding.editText.getText().toString().trim())
            return sb.toString()
        }

    /**
     * Only the release of back is handled, so one press cancels once. Returning false leaves the
     * key event to the dialog's own handling.
     */
    private fun onKeyDismiss(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            dismissWithCancel()
        }
        return false
    }

    private fun dismissWithCancel() {
        KeyboardUtils.hideKeyboard(context, binding.editText)
        dismiss()
        listener?.onCancel(sticker)
    }

    /**
     * The counter counts the untrimmed text, so "ab " shows "3/300". Locale.US keeps the digits in
     * ASCII.
     */
    private fun updateCounter() {
        val length = if (binding.editText.getText() == null) 0 else binding.editText.getText()!!.length
        val counter = String.format(Locale.US, "%d/%d", length, 300)
        binding.textCounter.setText(counter)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInputTextStickerBinding {
        return FragmentInputTextStickerBinding.inflate(inflater)
    }

    override fun initView(rootView: View, savedInstanceState: Bundle?) {
        dialog?.setOnKeyListener(DialogInterface.OnKeyListener { dialog: DialogInterface, keyCode: Int, event: KeyEvent ->
            this.onKeyDismiss(
                dialog,
                keyCode,
                event
            )
        })

        // Preset text goes into the field with the cursor placed after its last character.
        if (!TextUtils.isEmpty(text)) {
            binding.editText.setText(text)
            binding.editText.setSelection(if (text == null) 0 else text!!.length)
        }

        updateCounter()

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                updateCounter()
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        // The keyboard is opened 200 ms later through the edit field's handler rather than at
        // once.
        binding.editText.postDelayed({ showKeyboard() }, 200)

        binding.btnCancel.setOnClickListener(View.OnClickListener { v: View -> onCancelClick(v) })
        binding.btnApply.setOnClickListener(View.OnClickListener { v: View -> onApplyClick(v) })
    }

    private fun showKeyboard() {
        KeyboardUtils.showKeyboard(context, binding.editText)
    }

    private fun onCancelClick(rootView: View?) {
        dismissWithCancel()
    }

    private fun onApplyClick(rootView: View?) {
        applyText()
    }

    /**
     * Replaces any listener set in newInstance and returns the same dialog so calls can be
     * chained.
     */
    fun withListener(listener: TextDialogListener?): StickerTextDialog {
        this.listener = listener
        return this
    }

    interface TextDialogListener {
        fun onTextDone(text: String?, sticker: TextSticker2?)
        fun onCancel(sticker: TextSticker2?)
    }
}
