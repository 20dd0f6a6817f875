package app.pairing

/** A choice whose text value a tap writes into a state (ClickAction kind 0). */
interface TextChoice {
    val value: String
}
