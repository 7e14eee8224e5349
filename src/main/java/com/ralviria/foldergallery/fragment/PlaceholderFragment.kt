/*
 * Declares an empty class with no members, constructor or supertype.
 */
package com.ralviria.foldergallery.fragment

class PlaceholderFragment
