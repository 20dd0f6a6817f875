package app.pairing

/** A choice whose text value a tap writes into a state (ViewActionHandler kind 0). */
interface FormStateMarker {
    val value: String
}
