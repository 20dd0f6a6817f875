// zxing-android-embedded's ScanOptions under its R8 name, and the fields the decompiled files set under
// their R8 names: a = the extra intent values, b = the barcode formats, c = the capture activity.
package r2

import com.journeyapps.barcodescanner.ScanOptions

typealias u_2 = ScanOptions

/** The extra values put into the scan intent; setting one is addExtra. */
@Suppress("UNCHECKED_CAST")
val ScanOptions.a: MutableMap<String, Any?> get() = moreExtras as MutableMap<String, Any?>

/** setDesiredBarcodeFormats */
var ScanOptions.b: Collection<String>
    get() = throw UnsupportedOperationException("write-only")
    set(formats) {
        setDesiredBarcodeFormats(formats)
    }

/** setCaptureActivity */
var ScanOptions.c: Class<*>
    get() = captureActivity
    set(activity) {
        setCaptureActivity(activity)
    }
