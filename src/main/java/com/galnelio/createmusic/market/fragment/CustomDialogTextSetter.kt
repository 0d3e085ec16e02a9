package com.galnelio.createmusic.market.fragment


// kind selects which of the dialog's two text views receives the value
class CustomDialogTextSetter(private val fragment: MusicianCustomDialogFragment, private val kind: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        when (kind) {
            // Kind 0 fills the second option and every other kind, not just 1, fills the first, so
            // an unexpected kind lands in tvFirstOption.
            0 -> fragment.binding.tvSecondOption.setText(value)
            else -> fragment.binding.tvFirstOption.setText(value)
        }
    }
}
