package com.solnotor.mywellness.v2.features.training.program.wizard.picture

/**
 * A server-side picture variant: the letter appended to the file name and the variant's extension.
 */
enum class PictureFormat(val value: Char, val ext: String) {
    Wide('w', "jpg")
}
