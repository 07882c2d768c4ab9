package com.tordevik.esportlogo.activity

import android.text.Editable
import android.text.TextWatcher
import app.color.UiUtils
import databinding.TextDialogBinding

/** The text dialog checks its field while typing, as the team-name dialog does. */
class TitleTextWatcher(private val binding: TextDialogBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        UiUtils.validateNotEmpty(binding.textInputLayout, s)
    }
}
