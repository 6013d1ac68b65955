package com.hello.world.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.function.Consumer;

/** The edit half of the form bindings' two-way fields: each finished edit is handed on as text. */
final class TextEdits {
  private TextEdits() {
  }

  static void onEdit(EditText field, Consumer<String> onText) {
    field.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
      @Override public void afterTextChanged(Editable s) {
        onText.accept(s.toString());
      }
    });
  }
}
