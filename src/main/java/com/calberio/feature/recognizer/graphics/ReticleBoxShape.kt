/*
 * getReticleBox in Utils turns each shape into a box sized from the overlay's dimensions.
 */
package com.calberio.feature.recognizer.graphics

/** The frame a scanner shows: a square for codes, a card-shaped rectangle for cards. */
enum class ReticleBoxShape {
    Square,
    Rectangle,
}
