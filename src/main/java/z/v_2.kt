// Foundation's ColumnMeasurePolicy (internal to the library) under its R8 name, as the MeasurePolicy
// it is.
package z

typealias v_2 = androidx.compose.ui.layout.MeasurePolicy
