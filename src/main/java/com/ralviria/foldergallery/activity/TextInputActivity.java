package com.ralviria.foldergallery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.photo.video.editor.slideshow.videomaker.R;
import com.ralviria.foldergallery.util.EditorConstants;

import app.binding.ActivityTextInputBinding;

/**
 * Types the text of a text sticker. It opens with the sticker's current text; OK returns the text
 * under EditorConstants.KEY_TEXT_INPUTED, Clear empties the field, Cancel returns nothing. An empty
 * text is refused: OK then only says so.
 */
public class TextInputActivity extends BaseActivity {
    private ActivityTextInputBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTextInputBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String current = getIntent().getStringExtra(EditorConstants.KEY_CURRENT_TEXT_STICKER);
        if (current != null) {
            binding.edInput.setText(current);
            binding.edInput.setSelection(current.length());
        }
        binding.btnClearText.setOnClickListener(v -> binding.edInput.setText(""));
        binding.btnCancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        binding.btnOk.setOnClickListener(v -> onOk());
    }

    private void onOk() {
        String text = binding.edInput.getText() == null ? "" : binding.edInput.getText().toString();
        if (text.trim().isEmpty()) {
            Toast.makeText(this, R.string.must_no_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(EditorConstants.KEY_TEXT_INPUTED, text));
        finish();
    }
}
