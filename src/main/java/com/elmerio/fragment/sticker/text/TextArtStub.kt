/*
 * Declares TextArtStub, an empty class with no members or behavior.
 */
package com.elmerio.fragment.sticker.text

class TextArtStub
