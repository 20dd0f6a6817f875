/*
 * Builds the vault's start and settings screens with direct Compose composer calls, and collects
 * low-level helpers for packed two-float longs, text spans, editor info, edge effects, activity
 * results, saved state, barcode grid sampling and array index checks. Each screen opens a restart
 * group and derives a dirty mask from changed to decide whether it may skip. It keeps field values
 * in remembered MutableState slots, creates its layout nodes directly, and registers a recompose
 * object on the scope that endRestartGroup returns. User actions go from remembered callback
 * objects into UnlockViewModel or BackupViewModel. The flows of those view models come back as
 * collected State, which enables buttons, shows progress and opens message dialogs. The remembered
 * slots must be read in the same order on every composition, because the composer matches them by
 * position within each group.
 */
@file:OptIn(InternalComposeApi::class)

package app.vault.ui

import kotlin.math.roundToInt
import components.VaultDialogs
import compose.ui.StringResources
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.Icons
import components.VaultScreenParts
import app.ui2.findActivity
import app.ui2.AppUtils
import androidx.compose.foundation.verticalScroll
import compose.runtime.StateAdapters
import render.MaterialLocals
import render.MaterialButtons
import androidx.compose.ui.graphics.Color
import render.MaterialText
import compose.runtime.getValue
import compose.runtime.endGroup
import compose.ui.textUnitToPx
import compose.ui.toPackedSp
import actions.ActionWrapper
import actions.CallbackAdapter
import app.pairing.ClipboardOrVaultAction
import app.pairing.UpdateOrCsvExportAction
import app.pairing.ClickAction
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Typeface
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewParent
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EdgeEffect
import android.widget.TextView
import activityresult.ActivityResultLauncherHolder
import activityresult.LocalActivityResultRegistryOwner
import activityresult.ManagedActivityResultLauncher
import activityresult.RegisterLauncherEffect
import activityresult.RegistryKeys
import android.net.Uri
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import contracts.CreateDocumentContract
import contracts.OpenDocumentContract
import androidx.biometric.BiometricPrompt
import androidx.collection.LruCache
import androidx.core.content.res.FontResourcesParserCompat
import androidx.core.graphics.TypefaceCompatUtil
import androidx.core.provider.FontsContractCompat
import androidx.core.view.WindowCompat
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.widget.EdgeEffectCompat
import com.google.zxing.NotFoundException
import coroutines.Channels
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import com.google.zxing.common.BitMatrix
import zxing.PerspectiveTransform
import cloud.ralvifen.password.MainActivity
import cloud.ralvifen.password.core.VaultStatus
import components.BusyButtonContent
import components.KeyFileRowRecompose
import components.LabelText
import components.LoadingRecompose
import components.MessageText
import java.io.File
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import app.vault.QuickUnlockStatus
import model.KdfLevel
import app.vault.KeyFileRequirement
import app.vault.TimeMark
import app.vault.StrengthLabels
import app.vault.PasswordCheckError
import androidx.compose.runtime.Composer
import compose.runtime.RuntimeCalls
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.MutableLongState
import compose.runtime.DisposableEffectImpl
import compose.ui.ComposeUiNodes
import compose.runtime.ComposerSteps
import compose.ui.LayoutNodes
import compose.ui.NodeCoordinator
import compose.ui.ComposedModifiers
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.util.lerp
import androidx.compose.ui.unit.Density
import compose.ui.PackedTextUnits
import compose.ui.PackedOffsets
import compose.ui.PackedColors
import compose.runtime.SaveableHolder
import compose.runtime.SaveableHolderUpdate
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.runtime.saveable.Saver
import compose.foundation.MeasurePolicies
import compose.foundation.RowScopes
import compose.foundation.Arrangements
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.node.DelegatableNode
import compose.foundation.Paddings
import compose.foundation.Sizes
import customview.PoolingContainerListenerHolder
import androidx.compose.runtime.InternalComposeApi

/**
 * The companion holds the vault's loading, create, unlock, change-password, import and export
 * screens and the key-file row, written with an explicit composer, beside unrelated static helpers
 * (packed sizes and offsets, spans, edge effects, editor info, rememberLauncher, rememberSaveable,
 * grid sampling, array and index checks). The class itself keeps a typeface-loading base and no-op
 * biometric callbacks that nothing extends.
 */
abstract class VaultScreensAndHelpers {
    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(marker: Int)

    /**
     * Copies resource id into the temp file that TypefaceCompatUtil provides and builds a Typeface
     * from that path. The file is deleted on every way out: after success, after a
     * RuntimeException (which gives null) and before any other Throwable is rethrown. A missing
     * temp file or a failed copy also gives null. The path and style arguments are not read.
     */
    open fun createFromResourcesFontFile(
        context: Context,
        resources: Resources,
        id: Int,
        path: String?,
        style: Int
    ): Typeface? {
        val file: File = TypefaceCompatUtil.getTempFile(context) ?: return null
        val typeface: Typeface?
        try {
            // Typeface.createFromFile is attempted only when copyToFile reports success, so a
            // failed copy gives null without trying to load a partial file.
            typeface = if (TypefaceCompatUtil.copyToFile(file, resources, id)) Typeface.createFromFile(file.path) else null
        } catch (e: RuntimeException) {
            // A RuntimeException from the copy or the load is swallowed here and turned into a
            // null result, after the temp file is removed.
            file.delete()
            return null
        } catch (e: Throwable) {
            // Any other Throwable, such as an Error, still deletes the temp file first and is then
            // rethrown unchanged to the caller.
            file.delete()
            throw e
        }
        // Deletion also happens on the normal path, so no temp file survives a call, whichever
        // branch it took.
        file.delete()
        return typeface
    }

    /**
     * Picks the font closest to the requested style: bit 1 asks for weight 700 instead of 400, and
     * bit 2 asks for italic. font.weight is compared with the target weight and font.isItalic with
     * italic.
     * Ties keep the earlier font, and an empty array gives null.
     */
    open fun findBestFont(fonts: Array<FontsContractCompat.FontInfo>, style: Int): FontsContractCompat.FontInfo? {
        LruCache<Any, Any>(16)
        val targetWeight = if ((style and 1) == 0) 400 else 700
        val italic = (style and 2) != 0
        var best: FontsContractCompat.FontInfo? = null
        var bestScore = Int.MAX_VALUE
        for (font in fonts) {
            // Weight distance counts double, a style mismatch adds one.
            val score = Math.abs(font.weight - targetWeight) * 2 + (if (font.isItalic == italic) 0 else 1)
            // Example: for bold upright, a font of weight 600 and upright scores 200, while one
            // of weight 700 and italic scores 1, so the second one wins.
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }

    /**
     * The base implementation ignores both the error code and the optional message. An override
     * decides what a biometric failure does.
     */
    open fun onAuthenticationError(code: Int, message: CharSequence?) {}

    open fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) {}

    /**
     * Left abstract, so each concrete subclass decides how a parsed font-family resource entry
     * becomes a Typeface for the requested style.
     */
    abstract fun createFromFontFamilyFilesResourceEntry(
        context: Context,
        entry: FontResourcesParserCompat.FontFamilyFilesResourceEntry,
        resources: Resources,
        style: Int
    ): Typeface?

    abstract fun createFromFontInfo(context: Context, fonts: Array<FontsContractCompat.FontInfo>, style: Int): Typeface?

    open fun createFromFontInfoWithFallback(context: Context, fontInfoLists: List<*>, style: Int): Typeface? {
        // Throws on every call, so this base version never returns a Typeface. A caller needs an
        // override to get a result.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    companion object {
        @JvmStatic
        fun intsEqual(first: Int, second: Int): Boolean {
            return first == second
        }

        @JvmStatic
        fun valuesEqual(first: Int, second: Int): Boolean {
            return first == second
        }

        @JvmStatic
        fun unsaveableMessage(value: Any?): String {
            return value.toString() +
                " cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."
        }

        @JvmStatic
        fun sizeCenter(size: Long): Long {
            // This is compared without the sign mask that isUnspecified applies. So only this
            // exact bit pattern throws; a pattern that differs only in the sign bits is halved
            // like any other.
            if (size == 9205357640488583168L) {
                throw IllegalStateException("Size is unspecified")
            }
            return offsetOf(
                Float.fromBits((size shr 32).toInt()) / 2.0f,
                Float.fromBits((size and 0xffffffffL).toInt()) / 2.0f
            )
        }

        @JvmStatic
        fun edgeEffectDistance(effect: EdgeEffect): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeEffectCompat.getDistance(effect)
            }
            return 0.0f
        }

        @JvmStatic
        fun parentActivityName(activity: Activity): String? {
            try {
                val componentName: ComponentName = activity.componentName
                val activityInfo: ActivityInfo = activity.packageManager
                    .getActivityInfo(componentName, if (Build.VERSION.SDK_INT >= 29) 269222528 else 787072)
                var parentName: String? = activityInfo.parentActivityName
                // The meta-data lookup runs only when the attribute is absent, so a declared
                // parentActivityName always wins over the meta-data.
                if (parentName == null) {
                    val metaData: BaseBundle? = activityInfo.metaData
                    parentName = null
                    if (metaData != null) {
                        val name = metaData.getString("android.support.PARENT_ACTIVITY")
                        if (name != null) {
                            parentName = if (name[0] == '.') {
                                activity.packageName + name
                            } else {
                                name
                            }
                        }
                    }
                }
                return parentName
            } catch (e: PackageManager.NameNotFoundException) {
                // A component that PackageManager cannot find is reported as
                // IllegalArgumentException, with the original NameNotFoundException as its cause.
                throw IllegalArgumentException(e)
            }
        }

        /**
         * Returns the PoolingContainerListenerHolder kept in the view's tag, creating and storing one on first use. Later
         * calls on the same view get the same instance.
         */
        @JvmStatic
        fun listenerHolder(view: View): PoolingContainerListenerHolder {
            // Any object of another type stored under this tag key makes the cast throw
            // ClassCastException, instead of a new holder being created.
            var holder = view.getTag(2131296384) as PoolingContainerListenerHolder?
            if (holder == null) {
                holder = PoolingContainerListenerHolder()
                view.setTag(2131296384, holder)
            }
            return holder
        }

        @JvmStatic
        fun rssValue(widths: IntArray, maxWidth: Int, noNarrow: Boolean): Int {
            // n starts as the total width of all elements. It shrinks by each element's width as
            // the outer loop moves past that element.
            var n = 0
            for (width in widths) {
                n += width
            }
            val elements = widths.size
            var bar = 0
            var value = 0
            var narrowMask = 0
            while (true) {
                // The last element is never counted: once the earlier widths are fixed, its width
                // is forced to whatever is left of n.
                val lastBar = elements - 1
                if (bar >= lastBar) {
                    return value
                }
                // narrowMask gets this element's bit, and the inner loop clears that bit after its
                // first pass. So a bit stays set only for earlier elements whose width was 1.
                val barBit = 1 shl bar
                narrowMask = narrowMask or barBit
                var elementWidth = 1
                // Each width smaller than the actual one adds the number of ways to complete the
                // remaining elements. elementWidth runs from 1 up to widths[bar] - 1.
                while (elementWidth < widths[bar]) {
                    val remaining = n - elementWidth
                    val remainingElements = elements - bar
                    val innerElements = remainingElements - 2
                    // Stars and bars: remaining units spread over remainingElements - 1 later
                    // elements, each at least 1 wide, give C(remaining - 1, innerElements)
                    // completions.
                    var subValue = combinations(remaining - 1, innerElements)
                    // With noNarrow, this test holds when neither an earlier element nor the
                    // candidate width of this element is 1. It then removes the completions where
                    // every later element is at least 2 wide, so each counted pattern keeps a
                    // width-1 element somewhere.
                    if (noNarrow && narrowMask == 0) {
                        val others = remainingElements - 1
                        if (remaining - others >= others) {
                            subValue -= combinations(remaining - remainingElements, innerElements)
                        }
                    }
                    // With three or more elements left, completions in which a later element is
                    // wider than maxWidth are subtracted. lessValue counts them for one position,
                    // with the widest width stepping down from remaining - innerElements.
                    // Multiplying by lastBar - bar repeats that count for each later element.
                    if (remainingElements - 1 > 1) {
                        var lessValue = 0
                        var widestElement = remaining - innerElements
                        while (widestElement > maxWidth) {
                            lessValue += combinations(remaining - widestElement - 1, remainingElements - 3)
                            widestElement--
                        }
                        subValue -= (lastBar - bar) * lessValue
                    } else if (remaining > maxWidth) {
                        // With one later element left, that element takes all remaining units, so
                        // its single completion is dropped when that exceeds maxWidth.
                        subValue--
                    }
                    value += subValue
                    elementWidth++
                    narrowMask = narrowMask and barBit.inv()
                }
                // elementWidth now equals widths[bar], or 1 when that width was 1 or less, and
                // that amount leaves the running total before the next element.
                n -= elementWidth
                bar++
            }
        }

        @JvmStatic
        fun indexSegment(hash: Int, shift: Int): Int {
            return (hash shr shift) and 0x1f
        }

        @JvmStatic
        fun isSpecified(size: Long): Boolean {
            return (size and 0x7fffffff7fffffffL) != 9205357640488583168L
        }

        @JvmStatic
        fun isUnspecified(size: Long): Boolean {
            return (size and 0x7fffffff7fffffffL) == 9205357640488583168L
        }

        @JvmStatic
        fun lerpOffset(start: Long, stop: Long, fraction: Float): Long {
            val x = lerp(
                Float.fromBits((start shr 32).toInt()),
                Float.fromBits((stop shr 32).toInt()),
                fraction
            )
            val y = lerp(
                Float.fromBits((start and 0xffffffffL).toInt()),
                Float.fromBits((stop and 0xffffffffL).toInt()),
                fraction
            )
            // The low half is masked to 32 bits so that a negative y, sign-extended to Long,
            // cannot overwrite the x bits in the high half.
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }

        @JvmStatic
        fun fixHintText(connection: InputConnection?, info: EditorInfo, view: TextView) {
            if (connection != null && info.hintText == null) {
                var parent: ViewParent? = view.parent
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        @JvmStatic
        fun pullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeEffectCompat.onPullDistance(effect, deltaDistance, displacement)
            }
            EdgeEffectCompat.onPull(effect, deltaDistance, displacement)
            return deltaDistance
        }

        @JvmStatic
        fun rememberLauncher(contract: ActivityResultContract<Any?, Uri?>, onResult: (Any?) -> Any?, composer: Composer): ManagedActivityResultLauncher {
            composer.startReplaceableGroup(-1408504823)
            RuntimeCalls.rememberUpdatedState(contract, composer)
            // onResult is wrapped with rememberUpdatedState. The registration captures the State
            // holder rather than the lambda, so the holder can hand over the latest callback after
            // the lambda changes.
            val currentOnResult = RuntimeCalls.rememberUpdatedState(onResult, composer)
            // There are no inputs and the initializer is RegistryKeys.random, so the key is drawn
            // once and then restored from the saveable registry whenever one restores it.
            // defaultFlags 6 makes rememberSaveable substitute autoSaver for the null saver.
            val key = rememberSaveable(arrayOf(), null, RegistryKeys.random, composer, 3072, 6) as String
            composer.startReplaceableGroup(1418020823)
            var owner = composer.consume(LocalActivityResultRegistryOwner)
            if (owner == null) {
                // Walk up the context wrappers until a registry owner turns up.
                var context = composer.consume(LocalContext) as Context?
                while (true) {
                    if (context is ContextWrapper) {
                        if (context !is ActivityResultRegistryOwner) {
                            context = context.baseContext
                            continue
                        }
                    } else {
                        // A context that is not a ContextWrapper ends the walk without an owner,
                        // so the error below is thrown.
                        context = null
                    }
                    owner = context as ActivityResultRegistryOwner?
                    break
                }
            }
            // Closes only the owner-lookup group. The registry read below happens after that
            // group, in the outer one.
            composer.endGroup(false)
            if (owner == null) {
                // Throws during composition when neither the composition local nor any wrapped
                // context supplies a registry owner.
                throw IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")
            }
            val registry = owner.activityResultRegistry
            composer.startReplaceableGroup(-1672765924)
            var slot: Any? = composer.rememberedValue()
            val empty = Composer.Empty
            // Composer.Empty marks a slot that has never been written, so the holder and the
            // launcher are each created only on the first composition.
            if (slot === empty) {
                slot = ActivityResultLauncherHolder()
                composer.updateRememberedValue(slot)
            }
            val launcherHolder = slot as ActivityResultLauncherHolder
            composer.endGroup(false)
            composer.startReplaceableGroup(-1672765850)
            slot = composer.rememberedValue()
            if (slot === empty) {
                slot = ManagedActivityResultLauncher(launcherHolder)
                composer.updateRememberedValue(slot)
            }
            val launcher = slot as ManagedActivityResultLauncher
            composer.endGroup(false)
            composer.startReplaceableGroup(-1672765582)
            // The registration lambda is rebuilt when the holder, registry, key, contract or
            // callback state changes.
            val registerChanged = composer.changed(launcherHolder) or composer.changed(registry) or composer.changed(key) or
                composer.changed(contract) or composer.changed(currentOnResult)
            slot = composer.rememberedValue()
            if (registerChanged || slot === empty) {
                val register = RegisterLauncherEffect(launcherHolder, registry, key, contract, currentOnResult, 3)
                composer.updateRememberedValue(register)
                slot = register
            }
            val onRegister = slot as (Any?) -> Any?
            composer.endGroup(false)
            // The DisposableEffectImpl slot is replaced only when registry, key or contract
            // change. A new callback alone keeps the existing effect object.
            val effectChanged = composer.changed(registry) or composer.changed(key) or composer.changed(contract)
            slot = composer.rememberedValue()
            if (effectChanged || slot === empty) {
                slot = DisposableEffectImpl(onRegister)
                composer.updateRememberedValue(slot)
            }
            slot as DisposableEffectImpl
            // Closes the group from the first startReplaceableGroup call. The effect slot read
            // just above belongs to that outer group.
            composer.endGroup(false)
            return launcher
        }

        @JvmStatic
        fun rememberSaveable(
            inputs: Array<Any?>,
            saver: Saver<Any?, Any>?,
            init: () -> Any?,
            composer: Composer,
            changedFlags: Int,
            defaultFlags: Int
        ): Any? {
            var saverToUse = saver
            // The 2 bit of defaultFlags replaces any saver the caller passed with autoSaver().
            // rememberLauncher passes 6, which has that bit set.
            if ((defaultFlags and 2) != 0) {
                saverToUse = autoSaver()
            }
            val keyHash = composer.compoundKeyHash
            // Base 36 keeps the registry key short: hash 1295 becomes "zz". A negative hash keeps
            // its minus sign.
            val key = keyHash.toString(36)
            val anySaver = saverToUse as Saver<Any?, Any>
            val registry = composer.consume(LocalSaveableStateRegistry)
            var holder: Any? = composer.rememberedValue()
            val empty = Composer.Empty
            var value: Any? = null
            if (holder === empty) {
                // With no registry, or nothing saved under key, restoration yields null and init()
                // supplies the first value.
                val saved = registry?.consumeRestored(key)
                val restored = if (saved != null) anySaver.restore(saved) else null
                // A saver that restores null also falls back to init(), so the holder never starts
                // from a restored null.
                val initial = restored ?: init()
                holder = SaveableHolder(anySaver, registry, key, initial, inputs)
                composer.updateRememberedValue(holder)
            }
            val saveableHolder = holder as SaveableHolder
            // Arrays.equals compares the inputs element by element. A new array with equal
            // contents therefore keeps the remembered value, while any differing element gives a
            // fresh init() result.
            if (Arrays.equals(inputs, saveableHolder.inputs)) {
                value = saveableHolder.value
            }
            // A stored value that is null is treated the same as changed inputs, so init() runs
            // again on this composition.
            if (value == null) {
                value = init()
            }
            // The update object is rebuilt whenever the holder, saver, registry, key, value or
            // inputs differ from the previous composition.
            val holderChanged = composer.changedInstance(saveableHolder) or composer.changedInstance(anySaver) or composer.changedInstance(registry) or
                composer.changed(key) or composer.changedInstance(value) or composer.changedInstance(inputs)
            var update: Any? = composer.rememberedValue()
            if (holderChanged || update === empty) {
                update = SaveableHolderUpdate(saveableHolder, anySaver, registry, key, value, inputs)
                composer.updateRememberedValue(update)
            }
            // The update runs through RuntimeCalls.sideEffect. The value is returned to the caller
            // whether or not that update has been applied yet.
            RuntimeCalls.sideEffect(update as () -> Any?, composer)
            return value
        }

        /**
         * Converts lineHeight to pixels for text of size fontSizePx. For the 4294967296L type the
         * value goes through density.textUnitToPx, except that when density.fontScale is above 1.05 the line height
         * keeps its ratio to the font size. For the 8589934592L type it is a multiple of
         * fontSizePx, so 1.5 at 20 px gives 30 px. Any other type gives NaN.
         */
        @JvmStatic
        fun resolveLineHeightPx(lineHeight: Long, fontSizePx: Float, density: Density): Float {
            val type = PackedTextUnits.type(lineHeight)
            val scale: Float
            if (PackedTextUnits.typeEquals(type, 4294967296L)) {
                if (!(density.fontScale > 1.05)) {
                    return density.textUnitToPx(lineHeight)
                }
                val fontSize = density.toPackedSp(fontSizePx)
                // scale is lineHeight's value over the value of density.toPackedSp(fontSizePx), and that
                // ratio is then applied to fontSizePx.
                scale = PackedTextUnits.value(lineHeight) / PackedTextUnits.value(fontSize)
            } else {
                if (!PackedTextUnits.typeEquals(type, 8589934592L)) {
                    return Float.NaN
                }
                scale = PackedTextUnits.value(lineHeight)
            }
            return scale * fontSizePx
        }

        /**
         * Rounds the two values read through PackedOffsets.x and PackedOffsets.y to the nearest Int and repacks
         * them as ints, the first in the high half. Example: 2.6 and -1.4 become 3 and -1.
         */
        @JvmStatic
        fun roundOffset(offset: Long): Long {
            val x = Math.round(PackedOffsets.x(offset))
            // The rounded y is masked to the low 32 bits, so a negative y such as -1 cannot spill
            // into the x half.
            return (Math.round(PackedOffsets.y(offset)).toLong() and 0xffffffffL) or (x.toLong() shl 32)
        }

        /**
         * Samples a dimensionX by dimensionY grid from image through transform, one row at a time,
         * reading each module at its centre. Points just outside the image are clamped onto its
         * border. Anything further out, or any read that overruns the image, throws zxing's
         * NotFoundException.
         */
        @JvmStatic
        @Throws(NotFoundException::class)
        fun sampleGrid(image: BitMatrix, dimensionX: Int, dimensionY: Int, transform: PerspectiveTransform): BitMatrix {
            if (dimensionX <= 0 || dimensionY <= 0) {
                throw NotFoundException.getNotFoundInstance()
            }
            val bits = BitMatrix(dimensionX, dimensionY)
            // points holds x and y pairs for one row, so a row of dimensionX modules needs twice
            // that many floats.
            val pointCount = dimensionX * 2
            val points = FloatArray(pointCount)
            // Rows are sampled one after another, and the same points buffer is rewritten for each
            // row, so nothing carries from one row to the next except the image bits.
            for (y in 0 until dimensionY) {
                // Sampling happens at module centres, half a module in, so row y is read at y +
                // 0.5 before transformation.
                val yValue = y + 0.5f
                var index = 0
                while (index < pointCount) {
                    // Only even indices receive an x. Index 0 gives 0.5, index 2 gives 1.5 and
                    // index 4 gives 2.5, one module apart.
                    points[index] = index / 2 + 0.5f
                    points[index + 1] = yValue
                    index += 2
                }
                val last = pointCount - 1
                index = 0
                // last is the final odd index, so this loop visits each even index once, as the x
                // of its pair.
                while (index < last) {
                    val px = points[index]
                    val next = index + 1
                    val py = points[next]
                    // Each pair goes through the transform's fields: two weighted sums of x and y
                    // are divided by a third sum that both coordinates share.
                    val denominator = transform.a23 * py + transform.a13 * px + transform.a33
                    points[index] = (transform.a21 * py + transform.a11 * px + transform.a31) / denominator
                    points[next] = (transform.a22 * py + transform.a12 * px + transform.a32) / denominator
                    index += 2
                }
                val width = image.width
                var nudged = true
                var offset = 0
                var height: Int
                // Points just outside the image are pulled back onto its border.
                while (true) {
                    height = image.height
                    // The front scan ends at the row's end or at the first point that needed
                    // neither coordinate moved. Points after that are left to the backward scan.
                    if (offset >= last || !nudged) {
                        break
                    }
                    val x = points[offset].toInt()
                    val yIndex = offset + 1
                    val yPos = points[yIndex].toInt()
                    // toInt truncates toward zero, so x of -0.5 reads as 0 and passes, while -1.5
                    // reads as -1 and is clamped. Anything below -1 or beyond width aborts the
                    // sampling.
                    if (x < -1 || x > width || yPos < -1 || yPos > height) {
                        throw NotFoundException.getNotFoundInstance()
                    }
                    // A point one pixel past the left edge moves onto column 0. One pixel past the
                    // right edge moves to width - 1.
                    if (x == -1) {
                        points[offset] = 0.0f
                        nudged = true
                    } else if (x != width) {
                        nudged = false
                    } else {
                        points[offset] = (width - 1).toFloat()
                        nudged = true
                    }
                    if (yPos == -1) {
                        points[yIndex] = 0.0f
                        nudged = true
                    } else if (yPos == height) {
                        height--
                        points[yIndex] = height.toFloat()
                        nudged = true
                    }
                    offset += 2
                }
                // A second scan walks the pairs from the row's end backward, applying the same
                // clamps and stopping at the first point whose x needed no move and whose y was
                // not clamped.
                var backNudged = true
                var back = pointCount - 2
                while (back >= 0 && backNudged) {
                    val x = points[back].toInt()
                    val yIndex = back + 1
                    val yPos = points[yIndex].toInt()
                    if (x < -1 || x > width || yPos < -1 || yPos > height) {
                        throw NotFoundException.getNotFoundInstance()
                    }
                    if (x == -1) {
                        points[back] = 0.0f
                        backNudged = true
                    } else if (x != width) {
                        backNudged = false
                    } else {
                        points[back] = (width - 1).toFloat()
                        backNudged = true
                    }
                    if (yPos == -1) {
                        points[yIndex] = 0.0f
                    } else {
                        if (yPos != height) {
                            back -= 2
                            continue
                        }
                        points[yIndex] = (height - 1).toFloat()
                    }
                    backNudged = true
                    back -= 2
                }
                index = 0
                while (index < pointCount) {
                    try {
                        // image.get takes the column first and then the row. An
                        // ArrayIndexOutOfBoundsException from the read is reported as
                        // NotFoundException, so callers see a single failure type.
                        if (image.get(points[index].toInt(), points[index + 1].toInt())) {
                            bits.set(index / 2, y)
                        }
                    } catch (e: ArrayIndexOutOfBoundsException) {
                        throw NotFoundException.getNotFoundInstance()
                    }
                    index += 2
                }
            }
            return bits
        }

        @JvmStatic
        fun setColorSpan(spannable: Spannable, color: Long, start: Int, end: Int) {
            // No span is added when color equals 16L. Any other packed value is converted with
            // PackedColors.toArgb and covers start to end.
            if (color != 16L) {
                spannable.setSpan(ForegroundColorSpan(PackedColors.toArgb(color)), start, end, 33)
            }
        }

        @JvmStatic
        fun setFitsSystemWindows(window: Window, fits: Boolean) {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 35) {
                WindowCompat.setDecorFitsSystemWindows(window, fits)
            } else if (sdk >= 30) {
                WindowCompat.setDecorFitsSystemWindows(window, fits)
            } else {
                // Below API 30, fits true clears the three flag bits in 0x700 and fits false sets
                // them. The other visibility flags are kept.
                val decorView = window.decorView
                val systemUiVisibility = decorView.systemUiVisibility
                decorView.systemUiVisibility =
                    if (fits) systemUiVisibility and 0x700.inv() else systemUiVisibility or 0x700
            }
        }

        /**
         * The 4294967296L type becomes an absolute pixel span through density.textUnitToPx, rounded by
         * roundToInt, and the 8589934592L type becomes a relative multiplier. Any other type adds
         * no span.
         */
        @JvmStatic
        fun setFontSizeSpan(spannable: Spannable, fontSize: Long, density: Density, start: Int, end: Int) {
            val type = PackedTextUnits.type(fontSize)
            if (PackedTextUnits.typeEquals(type, 4294967296L)) {
                spannable.setSpan(AbsoluteSizeSpan(density.textUnitToPx(fontSize).roundToInt(), false), start, end, 33)
            } else if (PackedTextUnits.typeEquals(type, 8589934592L)) {
                spannable.setSpan(RelativeSizeSpan(PackedTextUnits.value(fontSize)), start, end, 33)
            }
        }

        @JvmStatic
        fun ChangePasswordScreen(viewModel: UnlockViewModel, onMessage: (Any?) -> Any?, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1483796742)
            // The bits that mask 6 selects describe viewModel, and those under 0x30 describe
            // onMessage. When the caller leaves a slot at 0, the composer compares the argument
            // itself and records 4 or 32 for changed, or 2 or 16 for unchanged.
            var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(viewModel)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onMessage)) 32 else 16)
            }
            // dirty and 0x13 equals 18 (2 plus 16, low bit clear) only when both arguments are
            // known unchanged. Even then the body is skipped only if the composer allows skipping.
            if ((dirty and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The busy state from the view model disables every field and the submit button
                // while an operation runs.
                val busy = StateAdapters.collectAsState(viewModel.isBusyFlow, composer)
                composer.startReplaceGroup(728165916)
                var slot: Any? = composer.rememberedValue()
                val empty = Composer.Empty
                // One structural-equality policy serves every state. Setting a field to an equal
                // value therefore does not invalidate the readers of that state.
                val policy = structuralEqualityPolicy<Any?>()
                // Each MutableState is created only on the first composition. Later passes read
                // the same object back from its slot, which is why these groups must keep their
                // order.
                if (slot === empty) {
                    slot = mutableStateOf("", policy)
                    composer.updateRememberedValue(slot)
                }
                val currentPassword = slot as MutableState<Any?>
                slot = ComposerSteps.nextReplaceGroup(composer, false, 728167656)
                if (slot === empty) {
                    slot = mutableStateOf(null, policy)
                    composer.updateRememberedValue(slot)
                }
                val currentKeyFile = slot as MutableState<Any?>
                slot = ComposerSteps.nextReplaceGroup(composer, false, 728169596)
                if (slot === empty) {
                    slot = mutableStateOf("", policy)
                    composer.updateRememberedValue(slot)
                }
                val newPassword = slot as MutableState<Any?>
                slot = ComposerSteps.nextReplaceGroup(composer, false, 728171196)
                if (slot === empty) {
                    slot = mutableStateOf("", policy)
                    composer.updateRememberedValue(slot)
                }
                val confirmPassword = slot as MutableState<Any?>
                slot = ComposerSteps.nextReplaceGroup(composer, false, 728172808)
                if (slot === empty) {
                    slot = mutableStateOf(null, policy)
                    composer.updateRememberedValue(slot)
                }
                val newKeyFile = slot as MutableState<Any?>
                slot = ComposerSteps.nextReplaceGroup(composer, false, 728174855)
                if (slot === empty) {
                    slot = mutableStateOf(null, policy)
                    composer.updateRememberedValue(slot)
                }
                val strength = slot as MutableState<Any?>
                slot = ComposerSteps.nextReplaceGroup(composer, false, 728176831)
                if (slot === empty) {
                    slot = mutableStateOf(java.lang.Boolean.FALSE, policy)
                    composer.updateRememberedValue(slot)
                }
                val showConfirm = slot as MutableState<Any?>
                composer.endGroup(false)
                // The new password's text is read here and passed with the strength effect, so the
                // effect is tied to that text rather than to the other fields.
                val newPasswordKey = newPassword.getValue() as String
                composer.startReplaceGroup(728178965)
                val viewModelChanged = composer.changedInstance(viewModel)
                slot = composer.rememberedValue()
                // PasswordStrengthEffect captures the newPassword and strength states, not their
                // values. It is rebuilt only when the view model instance changes.
                if (viewModelChanged || slot === empty) {
                    slot = PasswordStrengthEffect(viewModel, newPassword, strength, null)
                    composer.updateRememberedValue(slot)
                }
                val strengthEffect = slot as (Any?, Any?) -> Any?
                composer.endGroup(false)
                RuntimeCalls.launchedEffect(strengthEffect, composer, newPasswordKey)
                val password = newPassword.getValue() as String
                val confirm = confirmPassword.getValue() as String
                val mismatch = PasswordCheckError.MISMATCH
                // Validation order: empty first, then fewer than 8 code points is too short, then
                // a mismatch with the confirmation. A password of seven emoji is 14 UTF-16 chars
                // but only 7 code points, so it still fails as too short.
                val validation: PasswordCheckError?
                if (password.length == 0) {
                    validation = PasswordCheckError.EMPTY
                } else if (password.codePointCount(0, password.length) >= 8) {
                    validation = if (password != confirm) mismatch else null
                } else {
                    validation = PasswordCheckError.TOO_SHORT
                }
                // The mismatch error shows only after something is typed in the confirmation
                // field. It also needs the new password to pass the empty and length checks
                // already.
                val showMismatch = (confirmPassword.getValue() as String).length > 0 && validation == mismatch
                val fillMaxSize: Modifier = Sizes.FILL_MAX_SIZE
                val alignment = Alignment.Start
                val columnPolicy = MeasurePolicies.columnMeasurePolicy(Arrangement.Top, alignment, composer, 0)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnModifier = ComposedModifiers.materialize(composer, fillMaxSize)
                val constructor = ComposeUiNodes.Constructor
                // A layout node written by hand: on recomposition the existing node is reused, and
                // a new one is created only while inserting. Measure policy, locals, key hash and
                // modifier are then pushed into it, in that order.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNodes.SetMeasurePolicy
                RuntimeCalls.set(setMeasurePolicy, composer, columnPolicy)
                val setLocals = ComposeUiNodes.SetResolvedCompositionLocals
                RuntimeCalls.set(setLocals, composer, columnLocals)
                val setHash = ComposeUiNodes.SetCompositeKeyHash
                // The composite key hash is written only while inserting or when it differs from
                // the remembered one. That avoids touching an unchanged node.
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    ComposerSteps.setCompositeKeyHash(columnHash, composer, columnHash, setHash)
                }
                val setModifier = ComposeUiNodes.SetModifier
                RuntimeCalls.set(setModifier, composer, columnModifier)
                val title = StringResources.text(2131689911, composer)
                composer.startReplaceGroup(1009436584)
                val backChanged = composer.changedInstance(viewModel)
                slot = composer.rememberedValue()
                if (backChanged || slot === empty) {
                    slot = PageBackAction(viewModel, 15)
                    composer.updateRememberedValue(slot)
                }
                val onBack = slot as () -> Any?
                composer.endGroup(false)
                AppUtils.screenTopBar(title, onBack, null, null, composer, 0, 12)
                val contentModifier =
                    Paddings.padding(fillMaxSize.verticalScroll(StateAdapters.rememberScrollState(composer)), 16f)
                val contentPolicy = MeasurePolicies.columnMeasurePolicy(Arrangements.spacedBy(10f), alignment, composer, 6)
                val contentHash = composer.compoundKeyHash
                val contentLocals = composer.currentCompositionLocalMap
                val contentNodeModifier = ComposedModifiers.materialize(composer, contentModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.set(setMeasurePolicy, composer, contentPolicy)
                RuntimeCalls.set(setLocals, composer, contentLocals)
                if (composer.inserting || composer.rememberedValue() != contentHash) {
                    ComposerSteps.setCompositeKeyHash(contentHash, composer, contentHash, setHash)
                }
                RuntimeCalls.set(setModifier, composer, contentNodeModifier)
                val colorScheme = MaterialLocals.LocalColorScheme
                // The warning card takes the theme's errorContainer color, read as the packed long
                // value of that Color.
                VaultScreenParts.tintedCard(
                    null,
                    composer.consume(colorScheme).errorContainer.value.toLong(),
                    SettingsComposables.changePasswordWarning,
                    composer,
                    384,
                    1
                )
                val currentLabel = StringResources.text(2131689785, composer)
                val typography = MaterialLocals.LocalTypography
                val labelStyle = composer.consume(typography).titleSmall
                MaterialText.text(currentLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle,
                    composer, 0, 0, 65534)
                val currentPasswordValue = currentPassword.getValue() as String
                composer.startReplaceGroup(-533090229)
                slot = composer.rememberedValue()
                if (slot === empty) {
                    slot = StateSetter(currentPassword, 25)
                    composer.updateRememberedValue(slot)
                }
                val onCurrentPasswordChange = slot as (Any?) -> Any?
                composer.endGroup(false)
                val currentKeyFileValue = currentKeyFile.getValue() as KeyFile?
                composer.startReplaceGroup(-533089266)
                slot = composer.rememberedValue()
                if (slot === empty) {
                    slot = StateSetter(currentKeyFile, 2)
                    composer.updateRememberedValue(slot)
                }
                val onCurrentKeyFileChange = slot as (Any?) -> Any?
                composer.endGroup(false)
                // Shifting dirty left by 12 and masking with 0x70000 moves onMessage's change bits
                // from 0x70 up to the slot that unlockFields reads for that argument.
                AppUtils.unlockFields(currentPasswordValue, onCurrentPasswordChange, currentKeyFileValue, onCurrentKeyFileChange,
                    StringResources.text(2131689909, composer), onMessage, null, 0, null, !(busy.getValue() as Boolean), null,
                    false, composer, ((dirty shl 12) and 0x70000) or 0xc30, 0, 3520)
                MaterialText.text(StringResources.text(2131689788, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, composer.consume(typography).titleSmall, composer, 0, 0, 65534)
                val newPasswordValue = newPassword.getValue() as String
                composer.startReplaceGroup(-533081687)
                slot = composer.rememberedValue()
                if (slot === empty) {
                    slot = StateSetter(newPassword, 3)
                    composer.updateRememberedValue(slot)
                }
                val onNewPasswordChange = slot as (Any?) -> Any?
                composer.endGroup(false)
                AppUtils.passwordTextField(newPasswordValue, onNewPasswordChange, StringResources.text(2131689790, composer), null, 0, null, false,
                    null, !(busy.getValue() as Boolean), composer, 48, 248)
                AppUtils.strengthMeter(strength.getValue() as String?, null, composer, 0)
                // A missing strength result counts as strong, so no advice appears while the
                // strength check has not yet reported.
                var level = strength.getValue() as String?
                if (level == null) {
                    level = "strong"
                }
                // Advice applies only to a non-empty password. An empty field shows no advice text
                // at all.
                val newLength = (newPassword.getValue() as String).length
                val advice: String?
                if (newLength != 0) {
                    // A level missing from StrengthLabels.LEVELS counts as index 0, and indexes
                    // 0 and 1 get the weak advice. Stronger passwords shorter than 10 UTF-16 chars
                    // get the length advice instead, so this threshold counts chars, not code
                    // points.
                    val index = StrengthLabels.LEVELS.indexOf(level)
                    if ((if (index < 0) 0 else index) <= 1) {
                        advice =
                            "\u8fd9\u4e2a\u4e3b\u5bc6\u7801\u504f\u5f31\uff0c\u5efa\u8bae\u7528\u66f4\u957f\u7684\u53e3\u4ee4\u77ed\u8bed\u3002\u4ecd\u7136\u53ef\u4ee5\u4f7f\u7528\u3002"
                    } else if (newLength < 10) {
                        advice =
                            "\u4e3b\u5bc6\u7801\u6bd4\u8f83\u77ed\uff0c\u5efa\u8bae\u81f3\u5c11 12 \u4e2a\u5b57\u7b26\u3002\u4ecd\u7136\u53ef\u4ee5\u4f7f\u7528\u3002"
                    } else {
                        advice = null
                    }
                } else {
                    advice = null
                }
                // The advice group is opened and closed whether or not advice shows, so the slots
                // after it keep their positions.
                composer.startReplaceGroup(-533075140)
                if (advice != null) {
                    MaterialText.text(advice, null, composer.consume(colorScheme).error.value.toLong(), 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer.consume(typography).bodySmall, composer, 0, 0, 65530)
                }
                composer.endGroup(false)
                val confirmValue = confirmPassword.getValue() as String
                composer.startReplaceGroup(-533069398)
                slot = composer.rememberedValue()
                if (slot === empty) {
                    slot = StateSetter(confirmPassword, 4)
                    composer.updateRememberedValue(slot)
                }
                val onConfirmChange = slot as (Any?) -> Any?
                composer.endGroup(false)
                val confirmLabel = StringResources.text(2131689908, composer)
                composer.startReplaceGroup(-533065734)
                // The mismatch text is looked up only when showMismatch is true. Otherwise the
                // field gets a null error.
                val confirmError = if (showMismatch) StringResources.text(2131689916, composer) else null
                composer.endGroup(false)
                AppUtils.passwordTextField(confirmValue, onConfirmChange, confirmLabel, null, 0, null, showMismatch, confirmError,
                    !(busy.getValue() as Boolean), composer, 48, 56)
                val newKeyFileValue = newKeyFile.getValue() as KeyFile?
                composer.startReplaceGroup(-533061718)
                slot = composer.rememberedValue()
                if (slot === empty) {
                    slot = StateSetter(newKeyFile, 5)
                    composer.updateRememberedValue(slot)
                }
                val onNewKeyFileChange = slot as (Any?) -> Any?
                composer.endGroup(false)
                // onMessage's change bits, shifted left by 6 and masked with 0x1c00, land in the
                // slot that KeyFileRow reads for its fourth parameter.
                KeyFileRow(newKeyFileValue, onNewKeyFileChange, StringResources.text(2131689789, composer), onMessage, composer,
                    ((dirty shl 6) and 0x1c00) or 0x30)
                AppUtils.hintText(StringResources.text(2131689787, composer), null, composer, 0, 2)
                composer.startReplaceGroup(-533055859)
                slot = composer.rememberedValue()
                if (slot === empty) {
                    // The submit button's action is a StateToggle on showConfirm. The credential
                    // change itself runs from the dialog's confirm action further down.
                    slot = StateToggle(showConfirm, 27)
                    composer.updateRememberedValue(slot)
                }
                val onSubmit = slot as () -> Any?
                composer.endGroup(false)
                // Enabled only with a non-empty current password, a new password that passes every
                // check and matches its confirmation, and no operation in progress.
                render.MaterialButtons.button(onSubmit, null,
                    (currentPassword.getValue() as String).length > 0 && validation == null && !(busy.getValue() as Boolean),
                    null, null, null, null, null, null, RuntimeCalls.rememberComposableLambda(-347705386, BusyButtonContent(busy, 9), composer), composer,
                    805306374, 506)
                // These two calls close the content column and then the outer column, so the
                // confirmation dialog below is emitted outside both layout nodes.
                composer.endGroup(true)
                composer.endGroup(true)
                // While showConfirm is true, the dialog reuses the screen's title resource as its
                // own title.
                if (showConfirm.getValue() as Boolean) {
                    val dialogTitle = StringResources.text(2131689911, composer)
                    val dialogText = StringResources.text(2131689784, composer)
                    val dialogConfirm = StringResources.text(2131689786, composer)
                    composer.startReplaceGroup(728262086)
                    val confirmChanged = composer.changedInstance(viewModel)
                    slot = composer.rememberedValue()
                    // The confirm action captures every field state plus showConfirm. It is
                    // rebuilt only when the view model instance changes.
                    if (confirmChanged || slot === empty) {
                        val confirmAction = SubmitCredentialsAction(viewModel, showConfirm, currentPassword, currentKeyFile,
                            newPassword, newKeyFile, confirmPassword)
                        composer.updateRememberedValue(confirmAction)
                        slot = confirmAction
                    }
                    val onConfirm = slot as () -> Any?
                    slot = ComposerSteps.nextReplaceGroup(composer, false, 728272144)
                    if (slot === empty) {
                        slot = StateToggle(showConfirm, 28)
                        composer.updateRememberedValue(slot)
                    }
                    val onDismiss = slot as () -> Any?
                    composer.endGroup(false)
                    VaultScreenParts.confirmDialog(dialogTitle, dialogText, dialogConfirm, onConfirm, onDismiss, composer, 24576)
                }
            }
            // When this composable has a restartable scope, ChangePasswordRecompose with the same
            // arguments is attached, so Compose can re-run just this function.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ChangePasswordRecompose(viewModel, onMessage, changed, 1))
            }
        }

        @JvmStatic
        fun setSurroundingText(info: EditorInfo, sequence: CharSequence?) {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 30) {
                EditorInfoCompat.setInitialSurroundingText(info, sequence ?: "")
            } else {
                // Below API 30 a null sequence is not allowed, and this throws
                // NullPointerException.
                sequence!!
                if (sdk >= 30) {
                    EditorInfoCompat.setInitialSurroundingText(info, sequence)
                } else {
                    // selectionStart becomes the smaller and initialSelStart the larger of the two
                    // selection ends, so a reversed selection from 10 to 4 is handled as 4 to 10.
                    var initialSelStart = info.initialSelStart
                    val initialSelEnd = info.initialSelEnd
                    val selectionStart = if (initialSelStart > initialSelEnd) initialSelEnd else initialSelStart
                    if (initialSelStart <= initialSelEnd) {
                        initialSelStart = initialSelEnd
                    }
                    val length = sequence.length
                    // A negative start, such as when no selection is known, or an end beyond the
                    // text clears the surrounding text rather than storing a partial excerpt.
                    if (selectionStart >= 0 && initialSelStart <= length) {
                        // Only the low 12 bits of inputType are compared, so the class and
                        // variation decide the check, while flags in higher bits do not.
                        val variation = info.inputType and 0xfff
                        // Password inputs never expose their surrounding text.
                        if (variation != 129 && variation != 225 && variation != 18) {
                            // Text of at most 2048 chars is stored whole, with the selection
                            // offsets unchanged.
                            if (length <= 2048) {
                                putSurroundingText(info, sequence, selectionStart, initialSelStart)
                            } else {
                                val selectionLength = initialSelStart - selectionStart
                                // A selection longer than 1024 chars is left out of the excerpt,
                                // and keptSelection becomes 0, so the whole budget goes to the
                                // surrounding context.
                                val keptSelection = if (selectionLength > 1024) 0 else selectionLength
                                val afterAvailable = sequence.length - initialSelStart
                                val budget = 2048 - keptSelection
                                // Up to 80 percent of the budget is reserved for text before the
                                // selection, and after takes what is left. For 5000 chars with a
                                // selection of 3000 to 3010: budget 2038, reserve 1630, after 408,
                                // before 1630. That excerpt starts at index 1370, with the
                                // selection at 1630 to 1640.
                                var after = Math.min(afterAvailable,
                                    budget - Math.min(selectionStart, (budget * 0.8).toInt()))
                                var before = Math.min(selectionStart, budget - after)
                                var beginIndex = selectionStart - before
                                // If the excerpt would start on the low half of a surrogate pair,
                                // it starts one char later and before shrinks by one, so no half
                                // pair is kept.
                                if (Character.isLowSurrogate(sequence[beginIndex])) {
                                    beginIndex++
                                    before--
                                }
                                // Likewise a high surrogate at the very end of the excerpt is
                                // dropped, so the text never ends in half a pair.
                                if (Character.isHighSurrogate(sequence[initialSelStart + after - 1])) {
                                    after--
                                }
                                // The selection in the excerpt is measured from its start: the
                                // head sits at before, and the end sits keptSelection chars later.
                                val newSelectionEnd = before + keptSelection
                                val totalLength = newSelectionEnd + after
                                // When the selection was dropped, the text before and after it is
                                // joined with TextUtils.concat and the selection collapses to a
                                // caret at before. Otherwise one contiguous subSequence of
                                // totalLength chars is taken.
                                putSurroundingText(info,
                                    if (keptSelection != selectionLength) TextUtils.concat(
                                        sequence.subSequence(beginIndex, beginIndex + before),
                                        sequence.subSequence(initialSelStart, after + initialSelStart)
                                    ) else sequence.subSequence(beginIndex, totalLength + beginIndex),
                                    before, newSelectionEnd)
                            }
                        } else {
                            // An excluded input variation still gets an entry: null text with a 0
                            // to 0 selection, which replaces any value stored before.
                            putSurroundingText(info, null, 0, 0)
                        }
                    } else {
                        // An out-of-range selection is handled the same way: the surrounding text
                        // is cleared rather than left stale.
                        putSurroundingText(info, null, 0, 0)
                    }
                }
            }
        }

        @JvmStatic
        fun createChannel(capacity: Int, defaultFlags: Int, onBufferOverflow: BufferOverflow?): Channel<Any?> {
            var channelCapacity = capacity
            var overflow = onBufferOverflow
            // The 1 bit of defaultFlags forces capacity 0, and the 2 bit below forces SUSPEND,
            // whatever the caller passed for those arguments.
            if ((defaultFlags and 1) != 0) {
                channelCapacity = 0
            }
            val suspend = BufferOverflow.SUSPEND
            if ((defaultFlags and 2) != 0) {
                overflow = suspend
            }
            val channel: Channel<Any?>
            if (channelCapacity != -2) {
                if (channelCapacity != -1) {
                    channel = if (channelCapacity != 0) {
                        // Int.MAX_VALUE builds a buffered channel of that size, whatever overflow
                        // policy was requested.
                        if (channelCapacity != Int.MAX_VALUE) {
                            if (overflow == suspend) Channels.buffered(channelCapacity, null) else Channels.conflatedBuffered(channelCapacity, overflow, null)
                        } else {
                            // This branch never consults overflow, so a dropping policy has no
                            // effect at this capacity.
                            Channels.buffered(Int.MAX_VALUE, null)
                        }
                    } else {
                        // Capacity 0 with SUSPEND gives Channels.buffered(0). With any other
                        // policy it becomes a one-slot conflatedBuffered channel that uses that
                        // policy.
                        if (overflow == suspend) Channels.buffered(0, null) else Channels.conflatedBuffered(1, overflow, null)
                    }
                } else {
                    // Capacity -1 accepts only SUSPEND, and it always yields one slot that drops
                    // the oldest element. The exception message calls this capacity CONFLATED.
                    if (overflow != suspend) {
                        throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                    }
                    val dropOldest = BufferOverflow.DROP_OLDEST
                    channel = Channels.conflatedBuffered(1, dropOldest, null)
                }
            } else if (overflow == suspend) {
                // Capacity -2 takes the size of Channel.BUFFERED when suspending. With a dropping policy
                // it falls back to one slot.
                val bufferedCapacity = Channel.BUFFERED
                channel = Channels.buffered(bufferedCapacity, null)
            } else {
                channel = Channels.conflatedBuffered(1, overflow, null)
            }
            return channel
        }

        @JvmStatic
        fun putSurroundingText(info: EditorInfo, sequence: CharSequence?, selectionHead: Int, selectionEnd: Int) {
            // Creates the extras bundle on first use, so the puts below always have a bundle to
            // write into.
            if (info.extras == null) {
                info.extras = Bundle()
            }
            val builder = if (sequence != null) SpannableStringBuilder(sequence) else null
            info.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", builder)
            info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead)
            info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd)
        }

        @JvmStatic
        fun CreateVaultScreen(
            viewModel: UnlockViewModel,
            onMessage: (Any?) -> Any?,
            modifier: Modifier,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(1674554063)
            // Three parameter slots: viewModel under mask 6, onMessage under 0x30 and modifier
            // under 0x180. modifier is compared with changed rather than changedInstance.
            var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(viewModel)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onMessage)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
            }
            // 0x93 selects the three slots plus the low bit. 146 (2 plus 16 plus 128) means all
            // three arguments are unchanged.
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(-1129524670)
                var slot: Any? = composer.rememberedValue()
                val empty = Composer.Empty
                val policy = structuralEqualityPolicy<Any?>()
                if (slot === empty) {
                    slot = mutableStateOf("", policy)
                    composer.updateRememberedValue(slot)
                }
                val password = slot as MutableState<Any?>
                slot = ComposerSteps.nextReplaceGroup(composer, false, -1129523038)
                if (slot === empty) {
                    slot = mutableStateOf("", policy)
                    composer.updateRememberedValue(slot)
                }
                val confirmPassword = slot as MutableState<Any?>
                slot = ComposerSteps.nextReplaceGroup(composer, false, -1129521394)
                if (slot === empty) {
                    slot = mutableStateOf(null, policy)
                    composer.updateRememberedValue(slot)
                }
                val keyFile = slot as MutableState<Any?>
                slot = ComposerSteps.nextReplaceGroup(composer, false, -1129519187)
                if (slot === empty) {
                    slot = mutableStateOf(null, policy)
                    composer.updateRememberedValue(slot)
                }
                val strength = slot as MutableState<Any?>
                slot = ComposerSteps.nextReplaceGroup(composer, false, -1129517179)
                if (slot === empty) {
                    slot = mutableStateOf(java.lang.Boolean.FALSE, policy)
                    composer.updateRememberedValue(slot)
                }
                val showAdvanced = slot as MutableState<Any?>
                slot = ComposerSteps.nextReplaceGroup(composer, false, -1129515569)
                val settings = viewModel.prefs
                if (slot === empty) {
                    val prefs = settings.prefs
                    // Read only when the slot is empty, so a later change to last_kdf_ms does not
                    // move an existing selection. A stored 3000 ms exactly keeps STANDARD; only
                    // values above it pick LOW.
                    val lastKdfMs: Long? = if (prefs.contains("last_kdf_ms")) prefs.getLong("last_kdf_ms", 0L) else null
                    // A slow previous key derivation preselects the lighter level.
                    slot = mutableStateOf(if (lastKdfMs != null && lastKdfMs > 3000L) KdfLevel.LOW else KdfLevel.STANDARD, policy)
                    composer.updateRememberedValue(slot)
                }
                val kdfLevel = slot as MutableState<Any?>
                slot = ComposerSteps.nextReplaceGroup(composer, false, -1129513435)
                if (slot === empty) {
                    slot = mutableStateOf(java.lang.Boolean.FALSE, policy)
                    composer.updateRememberedValue(slot)
                }
                // The acknowledgement starts false, so creation stays disabled until the checkbox
                // is ticked.
                val acknowledged = slot as MutableState<Any?>
                composer.endGroup(false)
                val busy = StateAdapters.collectAsState(viewModel.isBusyFlow, composer)
                // The password text is passed with the strength effect, so a new strength check is
                // tied to each edit of the password.
                val passwordKey = password.getValue() as String
                composer.startReplaceGroup(-1129509480)
                val viewModelChanged = composer.changedInstance(viewModel)
                slot = composer.rememberedValue()
                if (viewModelChanged || slot === empty) {
                    slot = PasswordStrengthEffect(viewModel, password, strength, null)
                    composer.updateRememberedValue(slot)
                }
                val strengthEffect = slot as (Any?, Any?) -> Any?
                composer.endGroup(false)
                RuntimeCalls.launchedEffect(strengthEffect, composer, passwordKey)
                val passwordValue = password.getValue() as String
                val confirmValue = confirmPassword.getValue() as String
                val mismatch = PasswordCheckError.MISMATCH
                // The same three checks, in the same order, as on the change-password screen:
                // empty, then fewer than 8 code points, then a mismatch with the confirmation.
                val validation: PasswordCheckError?
                if (passwordValue.length == 0) {
                    validation = PasswordCheckError.EMPTY
                } else if (passwordValue.codePointCount(0, passwordValue.length) >= 8) {
                    validation = if (passwordValue != confirmValue) mismatch else null
                } else {
                    validation = PasswordCheckError.TOO_SHORT
                }
                val showMismatch = (confirmPassword.getValue() as String).length > 0 && validation == mismatch
                // Creation needs a valid, matching password, a ticked acknowledgement and no busy
                // state. The key file and KDF level do not affect whether the button is enabled.
                val canCreate = validation == null && (acknowledged.getValue() as Boolean) && !isBusy(busy)
                // The caller's modifier comes first, then fill-max-size and vertical scroll.
                // Padding of 24 is applied after the scroll, so it sits inside the scrolling
                // content.
                val contentModifier = Paddings.padding(
                    modifier.then(Sizes.FILL_MAX_SIZE).verticalScroll(StateAdapters.rememberScrollState(composer)),
                    24f
                )
                val alignment = Alignment.Start
                val columnPolicy = MeasurePolicies.columnMeasurePolicy(Arrangements.spacedBy(12f), alignment, composer, 6)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnModifier = ComposedModifiers.materialize(composer, contentModifier)
                val constructor = ComposeUiNodes.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNodes.SetMeasurePolicy
                RuntimeCalls.set(setMeasurePolicy, composer, columnPolicy)
                val setLocals = ComposeUiNodes.SetResolvedCompositionLocals
                RuntimeCalls.set(setLocals, composer, columnLocals)
                val setHash = ComposeUiNodes.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    ComposerSteps.setCompositeKeyHash(columnHash, composer, columnHash, setHash)
                }
                val setModifier = ComposeUiNodes.SetModifier
                RuntimeCalls.set(setModifier, composer, columnModifier)
                val title = StringResources.text(2131689794, composer)
                val typography = MaterialLocals.LocalTypography
                MaterialText.text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer.consume(typography).headlineSmall, composer, 0, 0, 65534)
                val colorScheme = MaterialLocals.LocalColorScheme
                // This card uses StartScreenLabels.createWarningContent, tinted with the theme's
                // errorContainer color like the other warning cards.
                VaultScreenParts.tintedCard(null, composer.consume(colorScheme).errorContainer.value.toLong(), StartScreenLabels.createWarningContent, composer,
                    384, 1)
                val passwordFieldValue = password.getValue() as String
                composer.startReplaceGroup(-820858157)
                slot = composer.rememberedValue()
                if (slot === empty) {
                    slot = StateSetter(password, 19)
                    composer.updateRememberedValue(slot)
                }
                val onPasswordChange = slot as (Any?) -> Any?
                composer.endGroup(false)
                AppUtils.passwordTextField(passwordFieldValue, onPasswordChange, StringResources.text(2131689909, composer), null, 0, null, false,
                    null, !isBusy(busy), composer, 48, 248)
                // The strength meter reads the state that PasswordStrengthEffect fills in. It gets
                // null until a result arrives.
                AppUtils.strengthMeter(strength.getValue() as String?, null, composer, 0)
                var level = strength.getValue() as String?
                if (level == null) {
                    level = "strong"
                }
                val passwordLength = (password.getValue() as String).length
                val advice: String?
                if (passwordLength != 0) {
                    val index = StrengthLabels.LEVELS.indexOf(level)
                    if ((if (index < 0) 0 else index) <= 1) {
                        advice =
                            "\u8fd9\u4e2a\u4e3b\u5bc6\u7801\u504f\u5f31\uff0c\u5efa\u8bae\u7528\u66f4\u957f\u7684\u53e3\u4ee4\u77ed\u8bed\u3002\u4ecd\u7136\u53ef\u4ee5\u4f7f\u7528\u3002"
                    } else if (passwordLength < 10) {
                        advice =
                            "\u4e3b\u5bc6\u7801\u6bd4\u8f83\u77ed\uff0c\u5efa\u8bae\u81f3\u5c11 12 \u4e2a\u5b57\u7b26\u3002\u4ecd\u7136\u53ef\u4ee5\u4f7f\u7528\u3002"
                    } else {
                        advice = null
                    }
                } else {
                    advice = null
                }
                composer.startReplaceGroup(-820851493)
                if (advice != null) {
                    MaterialText.text(advice, null, composer.consume(colorScheme).error.value.toLong(), 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer.consume(typography).bodySmall, composer, 0, 0, 65530)
                }
                composer.endGroup(false)
                val confirmFieldValue = confirmPassword.getValue() as String
                val confirmLabel = StringResources.text(2131689908, composer)
                composer.startReplaceGroup(-820842655)
                val confirmError = if (showMismatch) StringResources.text(2131689916, composer) else null
                composer.endGroup(false)
                // Captured once and passed to the confirmation field, so both password fields lock
                // at the same time while the view model is busy.
                val confirmEnabled = !isBusy(busy)
                composer.startReplaceGroup(-820846222)
                slot = composer.rememberedValue()
                if (slot === empty) {
                    slot = StateSetter(confirmPassword, 20)
                    composer.updateRememberedValue(slot)
                }
                val onConfirmChange = slot as (Any?) -> Any?
                composer.endGroup(false)
                AppUtils.passwordTextField(confirmFieldValue, onConfirmChange, confirmLabel, null, 7, null, showMismatch, confirmError,
                    confirmEnabled, composer, 24624, 40)
                composer.startReplaceGroup(-820836798)
                slot = composer.rememberedValue()
                if (slot === empty) {
                    slot = StateSetter(keyFile, 21)
                    composer.updateRememberedValue(slot)
                }
                val onKeyFilePicked = slot as (Any?) -> Any?
                composer.endGroup(false)
                // onMessage's change bits stay at 0x70, unshifted, and 6 is added for the first
                // argument. The picker result goes to the StateSetter for keyFile.
                val pickKeyFile = AppUtils.rememberKeyFilePicker(onKeyFilePicked, onMessage, composer, (dirty and 0x70) or 6)
                val centerVertically = Alignment.CenterVertically
                val modifierCompanion = Modifier
                // The key-file row spaces its children 8 apart and centres them vertically.
                val rowPolicy = MeasurePolicies.rowMeasurePolicy(Arrangements.spacedBy(8f), centerVertically, composer, 54)
                val rowHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val rowModifier = ComposedModifiers.materialize(composer, modifierCompanion)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.set(setMeasurePolicy, composer, rowPolicy)
                RuntimeCalls.set(setLocals, composer, rowLocals)
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    ComposerSteps.setCompositeKeyHash(rowHash, composer, rowHash, setHash)
                }
                RuntimeCalls.set(setModifier, composer, rowModifier)
                val rowScope = RowScopes.INSTANCE
                // With no key file an outlined pick button shows. Once one is chosen, its name
                // fills the row beside a clear button.
                if ((keyFile.getValue() as KeyFile?) == null) {
                    composer.startReplaceGroup(194833915)
                    render.MaterialButtons.outlinedButton(pickKeyFile, null, !isBusy(busy), null, null, null, null, null, null,
                        StartScreenLabels.chooseKeyFileLabel, composer, 805306368, 506)
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(194976205)
                    val picked = keyFile.getValue() as KeyFile?
                    val fileName = picked?.name
                    // A key file with a null name is shown with an empty string in the formatted
                    // resource text.
                    MaterialText.text(StringResources.text(2131689899, arrayOf<Any?>(fileName ?: ""), composer),
                        RowScopes.weight(rowScope, modifierCompanion), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 0, 0, 131068)
                    composer.startReplaceGroup(-2071915725)
                    slot = composer.rememberedValue()
                    if (slot === empty) {
                        slot = StateToggle(keyFile, 18)
                        composer.updateRememberedValue(slot)
                    }
                    val onClearKeyFile = slot as () -> Any?
                    composer.endGroup(false)
                    render.MaterialButtons.textButton(onClearKeyFile, null, false, null, null, null, null, null, null,
                        StartScreenLabels.clearKeyFileLabel, composer, 805306374, 510)
                    composer.endGroup(false)
                }
                // Closes the key-file row node before the hint text, so the hint sits in the main
                // column.
                composer.endGroup(true)
                AppUtils.hintText(StringResources.text(2131689900, composer), null, composer, 0, 2)
                composer.startReplaceGroup(-820814726)
                slot = composer.rememberedValue()
                if (slot === empty) {
                    slot = StateToggle(showAdvanced, 19)
                    composer.updateRememberedValue(slot)
                }
                val onToggleAdvanced = slot as () -> Any?
                composer.endGroup(false)
                // The toggle's label comes from a composable lambda that reads showAdvanced.
                render.MaterialButtons.textButton(onToggleAdvanced, null, false, null, null, null, null, null, null,
                    RuntimeCalls.rememberComposableLambda(1882385218, BusyButtonContent(showAdvanced, 7), composer), composer, 805306374, 510)
                // The advanced group is opened whether or not the section shows, so the slots
                // after it keep their positions either way.
                composer.startReplaceGroup(-820809049)
                if (showAdvanced.getValue() as Boolean) {
                    val advancedPolicy = MeasurePolicies.columnMeasurePolicy(Arrangements.spacedBy(4f), alignment, composer, 6)
                    val advancedHash = composer.compoundKeyHash
                    val advancedLocals = composer.currentCompositionLocalMap
                    val advancedModifier = ComposedModifiers.materialize(composer, modifierCompanion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    RuntimeCalls.set(setMeasurePolicy, composer, advancedPolicy)
                    RuntimeCalls.set(setLocals, composer, advancedLocals)
                    if (composer.inserting || composer.rememberedValue() != advancedHash) {
                        ComposerSteps.setCompositeKeyHash(advancedHash, composer, advancedHash, setHash)
                    }
                    RuntimeCalls.set(setModifier, composer, advancedModifier)
                    MaterialText.text(StringResources.text(2131689898, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer.consume(typography).titleSmall, composer, 0, 0, 65534)
                    val prefs = settings.prefs
                    val lastKdfMs: Long? = if (prefs.contains("last_kdf_ms")) prefs.getLong("last_kdf_ms", 0L) else null
                    // Unlike the initial level choice, this note re-reads last_kdf_ms on every
                    // composition. A stored 4500 ms appears as 4.5 in the note.
                    val slowNote: String? = if (lastKdfMs != null && lastKdfMs > 3000L) {
                        "\u4e0a\u6b21\u64cd\u4f5c\u7528\u4e86 " + lastKdfMs / 1000.0 +
                            " \u79d2\uff0c\u5df2\u81ea\u52a8\u9009\u7528\u8f83\u5feb\u7684\u201c\u4f4e\u201d\u6863\u3002"
                    } else {
                        null
                    }
                    // The note has its own group, so its presence or absence does not shift the
                    // option rows that follow.
                    composer.startReplaceGroup(-2071897259)
                    if (slowNote != null) {
                        AppUtils.hintText(slowNote, null, composer, 0, 2)
                    }
                    composer.endGroup(false)
                    composer.startReplaceGroup(-2071895244)
                    // One row per KdfLevel entry, in declaration order. Each row holds a radio
                    // button and a label.
                    for (option in KdfLevel.entries) {
                        val optionPolicy = MeasurePolicies.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
                        val optionHash = composer.compoundKeyHash
                        val optionLocals = composer.currentCompositionLocalMap
                        val optionModifier = ComposedModifiers.materialize(composer, modifierCompanion)
                        val optionConstructor = ComposeUiNodes.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(optionConstructor)
                        } else {
                            composer.useNode()
                        }
                        RuntimeCalls.set(ComposeUiNodes.SetMeasurePolicy, composer, optionPolicy)
                        RuntimeCalls.set(ComposeUiNodes.SetResolvedCompositionLocals, composer, optionLocals)
                        val optionSetHash = ComposeUiNodes.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != optionHash) {
                            ComposerSteps.setCompositeKeyHash(optionHash, composer, optionHash, optionSetHash)
                        }
                        RuntimeCalls.set(ComposeUiNodes.SetModifier, composer, optionModifier)
                        // selected compares the remembered level with this entry using equality,
                        // so exactly one radio shows as selected when the state holds a KdfLevel.
                        val selected = (kdfLevel.getValue() as KdfLevel?) == option
                        composer.startReplaceGroup(-1968291570)
                        val optionChanged = composer.changed(option)
                        slot = composer.rememberedValue()
                        // A ClickAction for an entry is rebuilt when the entry at this loop
                        // position changes. It writes into the shared kdfLevel state.
                        if (optionChanged || slot === empty) {
                            slot = ClickAction(option, 11, kdfLevel)
                            composer.updateRememberedValue(slot)
                        }
                        val onSelect = slot as () -> Any?
                        composer.endGroup(false)
                        render.MaterialRadioButton.radioButton(selected, onSelect, null, false, null, null, composer, 0)
                        // Labels are chosen by ordinal and cover ordinals 0, 1 and 2. Any entry
                        // with another ordinal throws NoWhenBranchMatchedException during
                        // composition, so a new KdfLevel needs a branch here.
                        val optionLabel = when (option.ordinal) {
                            0 -> "\u4f4e\uff0832 MiB\uff0c\u9002\u5408\u8f83\u6162\u7684\u624b\u673a\uff09"
                            1 -> "\u6807\u51c6\uff0864 MiB\uff09"
                            2 -> "\u9ad8\uff08128 MiB\uff0c\u66f4\u6162\u4f46\u66f4\u6297\u7834\u89e3\uff09"
                            else -> throw NoWhenBranchMatchedException()
                        }
                        MaterialText.text(optionLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer.consume(MaterialLocals.LocalTypography).bodyMedium, composer, 0, 0, 65534)
                        // Closes this option's row node. The group passed to endGroup(false) after
                        // the loop closes the list's group.
                        composer.endGroup(true)
                    }
                    composer.endGroup(false)
                    AppUtils.hintText(StringResources.text(2131689897, composer), null, composer, 0, 2)
                    composer.endGroup(true)
                }
                composer.endGroup(false)
                // The acknowledgement row fills the width, so the checkbox and its text line up
                // with the full-width create button.
                val acknowledgeModifier = Sizes.fillMaxWidth(modifierCompanion, 1.0f)
                val acknowledgePolicy = MeasurePolicies.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
                val acknowledgeHash = composer.compoundKeyHash
                val acknowledgeLocals = composer.currentCompositionLocalMap
                val acknowledgeNodeModifier = ComposedModifiers.materialize(composer, acknowledgeModifier)
                val acknowledgeConstructor = ComposeUiNodes.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(acknowledgeConstructor)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.set(ComposeUiNodes.SetMeasurePolicy, composer, acknowledgePolicy)
                RuntimeCalls.set(ComposeUiNodes.SetResolvedCompositionLocals, composer, acknowledgeLocals)
                val acknowledgeSetHash = ComposeUiNodes.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != acknowledgeHash) {
                    ComposerSteps.setCompositeKeyHash(acknowledgeHash, composer, acknowledgeHash, acknowledgeSetHash)
                }
                RuntimeCalls.set(ComposeUiNodes.SetModifier, composer, acknowledgeNodeModifier)
                val acknowledgedValue = acknowledged.getValue() as Boolean
                composer.startReplaceGroup(-2071878060)
                slot = composer.rememberedValue()
                if (slot === empty) {
                    slot = StateSetter(acknowledged, 22)
                    composer.updateRememberedValue(slot)
                }
                val onAcknowledgeChange = slot as (Any?) -> Any?
                composer.endGroup(false)
                render.MaterialCheckbox.checkbox(acknowledgedValue, onAcknowledgeChange, null, false, null, null, composer, 48)
                MaterialText.text(StringResources.text(2131689985, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, composer.consume(MaterialLocals.LocalTypography).bodyMedium, composer, 0, 0, 65534)
                // Closes the acknowledgement row before the create button, which is placed
                // directly in the main column.
                composer.endGroup(true)
                val createModifier = Sizes.fillMaxWidth(modifierCompanion, 1.0f)
                composer.startReplaceGroup(-820777567)
                val createChanged = composer.changedInstance(viewModel)
                slot = composer.rememberedValue()
                // ClipboardOrVaultAction captures the password, confirmation, key-file and level
                // states, with 1 as its last argument. It is rebuilt only when the view model
                // instance changes.
                if (createChanged || slot === empty) {
                    val createAction = ClipboardOrVaultAction(viewModel, password, confirmPassword, keyFile, kdfLevel, 1)
                    composer.updateRememberedValue(createAction)
                    slot = createAction
                }
                val onCreate = slot as () -> Any?
                composer.endGroup(false)
                render.MaterialButtons.button(onCreate, createModifier, canCreate, null, null, null, null, null, null,
                    RuntimeCalls.rememberComposableLambda(-1901023819, BusyButtonContent(busy, 6), composer), composer, 805306416, 504)
                // Closes the main column node, which was opened after all the remembered state was
                // read.
                composer.endGroup(true)
            }
            // VaultScreenRecompose is also registered by UnlockScreen, which passes 0 as the last
            // argument where this screen passes 1.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(VaultScreenRecompose(viewModel, onMessage, modifier, changed, 1))
            }
        }

        @JvmStatic
        fun isBusy(state: MutableState<Any?>): Boolean {
            return state.getValue() as Boolean
        }

        @JvmStatic
        fun defaultDensity(): Density {
            return Density(1.0f, 1.0f)
        }

        @JvmStatic
        fun ExportScreen(
            viewModel: UnlockViewModel,
            backupViewModel: BackupViewModel,
            onMessage: (Any?) -> Any?,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(909823060)
            // viewModel, backupViewModel and onMessage occupy the three slots under masks 6, 0x30
            // and 0x180. Here viewModel serves only the back action and the strength check.
            var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(viewModel)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(backupViewModel)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onMessage)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // busy and message come from backupViewModel, not from the unlock view model, so
                // export progress is tracked apart from unlocking.
                val busy = StateAdapters.collectAsState(backupViewModel.loadingState, composer)
                val message = StateAdapters.collectAsState(backupViewModel.messageState, composer)
                composer.startReplaceGroup(1472794782)
                var slot: Any? = composer.rememberedValue()
                val empty = Composer.Empty
                val policy = structuralEqualityPolicy<Any?>()
                if (slot === empty) {
                    slot = mutableStateOf("", policy)
                    composer.updateRememberedValue(slot)
                }
                val backupPassword = slot as MutableState<Any?>
                slot = ComposerSteps.nextReplaceGroup(composer, false, 1472796382)
                if (slot === empty) {
                    slot = mutableStateOf("", policy)
                    composer.updateRememberedValue(slot)
                }
                val backupConfirm = slot as MutableState<Any?>
                slot = ComposerSteps.nextReplaceGroup(composer, false, 1472797994)
                if (slot === empty) {
                    slot = mutableStateOf(null, policy)
                    composer.updateRememberedValue(slot)
                }
                val backupKeyFile = slot as MutableState<Any?>
                slot = ComposerSteps.nextReplaceGroup(composer, false, 1472800030)
                if (slot === empty) {
                    slot = mutableStateOf("", policy)
                    composer.updateRememberedValue(slot)
                }
                val vaultPassword = slot as MutableState<Any?>
                slot = ComposerSteps.nextReplaceGroup(composer, false, 1472801738)
                if (slot === empty) {
                    slot = mutableStateOf(null, policy)
                    composer.updateRememberedValue(slot)
                }
                val vaultKeyFile = slot as MutableState<Any?>
                slot = ComposerSteps.nextReplaceGroup(composer, false, 1472803785)
                if (slot === empty) {
                    slot = mutableStateOf(null, policy)
                    composer.updateRememberedValue(slot)
                }
                val strength = slot as MutableState<Any?>
                slot = ComposerSteps.nextReplaceGroup(composer, false, 1472805918)
                if (slot === empty) {
                    slot = mutableStateOf("", policy)
                    composer.updateRememberedValue(slot)
                }
                val csvPassword = slot as MutableState<Any?>
                slot = ComposerSteps.nextReplaceGroup(composer, false, 1472807722)
                if (slot === empty) {
                    slot = mutableStateOf(null, policy)
                    composer.updateRememberedValue(slot)
                }
                val csvKeyFile = slot as MutableState<Any?>
                slot = ComposerSteps.nextReplaceGroup(composer, false, 1472809921)
                if (slot === empty) {
                    slot = mutableStateOf(java.lang.Boolean.FALSE, policy)
                    composer.updateRememberedValue(slot)
                }
                val csvAcknowledged = slot as MutableState<Any?>
                slot = ComposerSteps.nextReplaceGroup(composer, false, 1472811809)
                if (slot === empty) {
                    slot = mutableStateOf(java.lang.Boolean.FALSE, policy)
                    composer.updateRememberedValue(slot)
                }
                val showBackupConfirm = slot as MutableState<Any?>
                slot = ComposerSteps.nextReplaceGroup(composer, false, 1472813633)
                if (slot === empty) {
                    slot = mutableStateOf(java.lang.Boolean.FALSE, policy)
                    composer.updateRememberedValue(slot)
                }
                val showCsvConfirm = slot as MutableState<Any?>
                composer.endGroup(false)
                // Backups are created with MIME type application/octet-stream and CSV files with
                // text/csv. Each contract gets its own launcher and result handler.
                val backupContract = CreateDocumentContract("application/octet-stream")
                composer.startReplaceGroup(1472818748)
                val backupResultChanged = composer.changedInstance(backupViewModel)
                slot = composer.rememberedValue()
                if (backupResultChanged || slot === empty) {
                    // PickedDocumentHandler gets 0 for the backup result and 1 for the CSV result
                    // here. ImportScreen passes 2 and 3 for its CSV and Bitwarden results.
                    slot = PickedDocumentHandler(backupViewModel, 0)
                    composer.updateRememberedValue(slot)
                }
                val onBackupResult = slot as (Any?) -> Any?
                composer.endGroup(false)
                // The backup launcher is created before the CSV launcher on every composition,
                // which keeps each rememberLauncher call's slots paired with the same launcher.
                val backupLauncher = rememberLauncher(backupContract, onBackupResult, composer)
                val csvContract = CreateDocumentContract("text/csv")
                composer.startReplaceGroup(1472825116)
                val csvResultChanged = composer.changedInstance(backupViewModel)
                slot = composer.rememberedValue()
                if (csvResultChanged || slot === empty) {
                    slot = PickedDocumentHandler(backupViewModel, 1)
                    composer.updateRememberedValue(slot)
                }
                val onCsvResult = slot as (Any?) -> Any?
                composer.endGroup(false)
                val csvLauncher = rememberLauncher(csvContract, onCsvResult, composer)
                val backupPasswordKey = backupPassword.getValue() as String
                composer.startReplaceGroup(1472829079)
                val viewModelChanged = composer.changedInstance(viewModel)
                slot = composer.rememberedValue()
                if (viewModelChanged || slot === empty) {
                    slot = PasswordStrengthEffect(viewModel, backupPassword, strength, null)
                    composer.updateRememberedValue(slot)
                }
                val strengthEffect = slot as (Any?, Any?) -> Any?
                composer.endGroup(false)
                // The strength effect is tied to the backup password, the new secret being chosen,
                // and not to the vault password.
                RuntimeCalls.launchedEffect(strengthEffect, composer, backupPasswordKey)
                val passwordValue = backupPassword.getValue() as String
                val confirmValue = backupConfirm.getValue() as String
                val mismatch = PasswordCheckError.MISMATCH
                val validation: PasswordCheckError?
                if (passwordValue.length == 0) {
                    validation = PasswordCheckError.EMPTY
                } else if (passwordValue.codePointCount(0, passwordValue.length) >= 8) {
                    validation = if (passwordValue != confirmValue) mismatch else null
                } else {
                    validation = PasswordCheckError.TOO_SHORT
                }
                // Backup export needs a valid, confirmed backup password, a non-empty vault
                // password and no export running. Neither key file is required for the button.
                val canExport = validation == null && (vaultPassword.getValue() as String).length > 0 && !isExporting(busy)
                val modifierCompanion = Modifier
                val fillMaxSize: Modifier = Sizes.FILL_MAX_SIZE
                val alignment = Alignment.Start
                val columnPolicy = MeasurePolicies.columnMeasurePolicy(Arrangement.Top, alignment, composer, 0)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnModifier = ComposedModifiers.materialize(composer, fillMaxSize)
                val constructor = ComposeUiNodes.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNodes.SetMeasurePolicy
                RuntimeCalls.set(setMeasurePolicy, composer, columnPolicy)
                val setLocals = ComposeUiNodes.SetResolvedCompositionLocals
                RuntimeCalls.set(setLocals, composer, columnLocals)
                val setHash = ComposeUiNodes.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    ComposerSteps.setCompositeKeyHash(columnHash, composer, columnHash, setHash)
                }
                val setModifier = ComposeUiNodes.SetModifier
                RuntimeCalls.set(setModifier, composer, columnModifier)
                val title = StringResources.text(2131689912, composer)
                composer.startReplaceGroup(1304373194)
                val backChanged = composer.changedInstance(viewModel)
                slot = composer.rememberedValue()
                if (backChanged || slot === empty) {
                    slot = PageBackAction(viewModel, 16)
                    composer.updateRememberedValue(slot)
                }
                val onBack = slot as () -> Any?
                composer.endGroup(false)
                AppUtils.screenTopBar(title, onBack, null, null, composer, 0, 12)
                val contentModifier =
                    Paddings.padding(fillMaxSize.verticalScroll(StateAdapters.rememberScrollState(composer)), 16f)
                val contentPolicy = MeasurePolicies.columnMeasurePolicy(Arrangements.spacedBy(10f), alignment, composer, 6)
                val contentHash = composer.compoundKeyHash
                val contentLocals = composer.currentCompositionLocalMap
                val contentNodeModifier = ComposedModifiers.materialize(composer, contentModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.set(setMeasurePolicy, composer, contentPolicy)
                RuntimeCalls.set(setLocals, composer, contentLocals)
                if (composer.inserting || composer.rememberedValue() != contentHash) {
                    ComposerSteps.setCompositeKeyHash(contentHash, composer, contentHash, setHash)
                }
                RuntimeCalls.set(setModifier, composer, contentNodeModifier)
                // The backup section's title resource is also the backup dialog's title further
                // down.
                VaultScreenParts.sectionTitle(StringResources.text(2131689828, composer), null, composer, 0)
                AppUtils.hintText(StringResources.text(2131689830, composer), null, composer, 0, 2)
                val backupPasswordValue = backupPassword.getValue() as String
                composer.startReplaceGroup(-494639509)
                slot = composer.rememberedValue()
                if (slot === empty) {
                    slot = StateSetter(backupPassword, 26)
                    composer.updateRememberedValue(slot)
                }
                val onBackupPasswordChange = slot as (Any?) -> Any?
                composer.endGroup(false)
                AppUtils.passwordTextField(backupPasswordValue, onBackupPasswordChange, StringResources.text(2131689832, composer), null, 0, null,
                    false, null, !isExporting(busy), composer, 48, 248)
                AppUtils.strengthMeter(strength.getValue() as String?, null, composer, 0)
                val backupConfirmValue = backupConfirm.getValue() as String
                composer.startReplaceGroup(-494634004)
                slot = composer.rememberedValue()
                if (slot === empty) {
                    slot = StateSetter(backupConfirm, 27)
                    composer.updateRememberedValue(slot)
                }
                val onBackupConfirmChange = slot as (Any?) -> Any?
                composer.endGroup(false)
                val confirmLabel = StringResources.text(2131689908, composer)
                // showMismatch and confirmError apply the same test: text in the confirmation
                // field and a backup password that is otherwise valid but different from it.
                val showMismatch = (backupConfirm.getValue() as String).length > 0 && validation == mismatch
                composer.startReplaceGroup(-494627650)
                val confirmError = if ((backupConfirm.getValue() as String).length > 0 && validation == mismatch) {
                    StringResources.text(2131689916, composer)
                } else {
                    null
                }
                composer.endGroup(false)
                AppUtils.passwordTextField(backupConfirmValue, onBackupConfirmChange, confirmLabel, null, 0, null, showMismatch,
                    confirmError, !isExporting(busy), composer, 48, 56)
                val backupKeyFileValue = backupKeyFile.getValue() as KeyFile?
                composer.startReplaceGroup(-494621076)
                slot = composer.rememberedValue()
                if (slot === empty) {
                    slot = StateSetter(backupKeyFile, 28)
                    composer.updateRememberedValue(slot)
                }
                val onBackupKeyFileChange = slot as (Any?) -> Any?
                composer.endGroup(false)
                // Here onMessage sits under 0x380, so shifting left by 3 moves its bits to 0x1c00,
                // KeyFileRow's fourth slot.
                KeyFileRow(backupKeyFileValue, onBackupKeyFileChange, StringResources.text(2131689831, composer), onMessage,
                    composer, ((dirty shl 3) and 0x1c00) or 0x30)
                val vaultLabel = StringResources.text(2131689821, composer)
                val typography = MaterialLocals.LocalTypography
                MaterialText.text(vaultLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer.consume(typography).titleSmall, composer, 0, 0, 65534)
                val vaultPasswordValue = vaultPassword.getValue() as String
                composer.startReplaceGroup(-494613682)
                slot = composer.rememberedValue()
                if (slot === empty) {
                    slot = StateSetter(vaultPassword, 29)
                    composer.updateRememberedValue(slot)
                }
                val onVaultPasswordChange = slot as (Any?) -> Any?
                composer.endGroup(false)
                val vaultKeyFileValue = vaultKeyFile.getValue() as KeyFile?
                composer.startReplaceGroup(-494612721)
                slot = composer.rememberedValue()
                if (slot === empty) {
                    slot = StateSetter(vaultKeyFile, 0)
                    composer.updateRememberedValue(slot)
                }
                val onVaultKeyFileChange = slot as (Any?) -> Any?
                composer.endGroup(false)
                val vaultPasswordLabel = StringResources.text(2131689909, composer)
                val vaultFieldEnabled = !isExporting(busy)
                // Shifting 0x380 left by 9 gives 0x70000, the slot ChangePasswordScreen reaches by
                // shifting 0x70 left by 12. Both unlockFields calls on this screen share these
                // flags.
                val passwordFieldFlags = ((dirty shl 9) and 0x70000) or 0xc30
                AppUtils.unlockFields(vaultPasswordValue, onVaultPasswordChange, vaultKeyFileValue, onVaultKeyFileChange,
                    vaultPasswordLabel, onMessage, null, 0, null, vaultFieldEnabled, null, false, composer,
                    passwordFieldFlags, 0, 3520)
                composer.startReplaceGroup(-494608717)
                slot = composer.rememberedValue()
                if (slot === empty) {
                    slot = StateToggle(showBackupConfirm, 26)
                    composer.updateRememberedValue(slot)
                }
                val onExportBackup = slot as () -> Any?
                composer.endGroup(false)
                // The backup button uses canExport. Its action only sets up the confirmation
                // dialog below.
                render.MaterialButtons.button(onExportBackup, null, canExport, null, null, null, null, null, null,
                    SettingsComposables.backupExportButtonLabel, composer, 805306374, 506)
                VaultScreenParts.sectionTitle(StringResources.text(2131689822, composer), null, composer, 0)
                val colorScheme = MaterialLocals.LocalColorScheme
                // The CSV section opens with a warning card, tinted with errorContainer, before
                // the acknowledgement row.
                VaultScreenParts.tintedCard(null, composer.consume(colorScheme).errorContainer.value.toLong(), SettingsComposables.csvWarningContent, composer,
                    384, 1)
                val centerVertically = Alignment.CenterVertically
                val rowPolicy = MeasurePolicies.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
                val rowHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val rowModifier = ComposedModifiers.materialize(composer, modifierCompanion)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.set(setMeasurePolicy, composer, rowPolicy)
                RuntimeCalls.set(setLocals, composer, rowLocals)
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    ComposerSteps.setCompositeKeyHash(rowHash, composer, rowHash, setHash)
                }
                RuntimeCalls.set(setModifier, composer, rowModifier)
                val acknowledgedValue = csvAcknowledged.getValue() as Boolean
                composer.startReplaceGroup(1221575154)
                slot = composer.rememberedValue()
                if (slot === empty) {
                    slot = StateSetter(csvAcknowledged, 1)
                    composer.updateRememberedValue(slot)
                }
                val onAcknowledgeChange = slot as (Any?) -> Any?
                composer.endGroup(false)
                // Ticking the checkbox writes csvAcknowledged through its StateSetter, and that
                // state gates the CSV export button.
                render.MaterialCheckbox.checkbox(acknowledgedValue, onAcknowledgeChange, null, false, null, null, composer, 48)
                val acknowledgeLabel = StringResources.text(2131689825, composer)
                val acknowledgeStyle = composer.consume(typography).bodyMedium
                MaterialText.text(acknowledgeLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    acknowledgeStyle, composer, 0, 0, 65534)
                composer.endGroup(true)
                val csvPasswordValue = csvPassword.getValue() as String
                composer.startReplaceGroup(-494580623)
                slot = composer.rememberedValue()
                if (slot === empty) {
                    slot = StateSetter(csvPassword, 23)
                    composer.updateRememberedValue(slot)
                }
                val onCsvPasswordChange = slot as (Any?) -> Any?
                composer.endGroup(false)
                val csvKeyFileValue = csvKeyFile.getValue() as KeyFile?
                composer.startReplaceGroup(-494579470)
                slot = composer.rememberedValue()
                if (slot === empty) {
                    slot = StateSetter(csvKeyFile, 24)
                    composer.updateRememberedValue(slot)
                }
                val onCsvKeyFileChange = slot as (Any?) -> Any?
                composer.endGroup(false)
                AppUtils.unlockFields(csvPasswordValue, onCsvPasswordChange, csvKeyFileValue, onCsvKeyFileChange,
                    StringResources.text(2131689909, composer), onMessage, null, 0, null, !isExporting(busy), null, false,
                    composer, passwordFieldFlags, 0, 3520)
                composer.startReplaceGroup(-494574830)
                slot = composer.rememberedValue()
                if (slot === empty) {
                    slot = StateToggle(showCsvConfirm, 23)
                    composer.updateRememberedValue(slot)
                }
                val onExportCsv = slot as () -> Any?
                composer.endGroup(false)
                // CSV export needs the acknowledgement, a non-empty password in the CSV section's
                // own field and no export running. That password state is separate from the backup
                // section's vault password.
                val canExportCsv = (csvAcknowledged.getValue() as Boolean) &&
                    (csvPassword.getValue() as String).length > 0 && !isExporting(busy)
                // Read once so the CSV button's container color matches the theme's error color.
                val errorColor = composer.consume(colorScheme).error.value.toLong()
                val unspecifiedColor = PackedColors.UNSPECIFIED
                // The first argument to copy, the container color, becomes the error color. The
                // other three colors are passed as PackedColors.UNSPECIFIED.
                render.MaterialButtons.button(onExportCsv, null, canExportCsv, null,
                    MaterialButtons.buttonColors(composer.consume(colorScheme)).copy(Color(errorColor.toULong()), Color(unspecifiedColor.toULong()),
                        Color(unspecifiedColor.toULong()), Color(unspecifiedColor.toULong())),
                    null, null, null, null, SettingsComposables.csvExportButtonLabel, composer, 805306374, 490)
                composer.startReplaceGroup(-494565662)
                // The progress indicator sits at the end of the scrolling column and shows only
                // while the loading state is true.
                if (isExporting(busy)) {
                    render.MaterialProgressIndicator.circularProgressIndicator(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                }
                composer.endGroup(false)
                // Closes the content column and then the outer column, so both dialogs below are
                // emitted outside the layout.
                composer.endGroup(true)
                composer.endGroup(true)
                composer.startReplaceGroup(1472929990)
                // Each confirmation dialog sits in a group that is always opened, so showing one
                // does not move the slots of the other.
                if (showBackupConfirm.getValue() as Boolean) {
                    val dialogTitle = StringResources.text(2131689828, composer)
                    val dialogText = StringResources.text(2131689829, composer)
                    val dialogConfirm = StringResources.text(2131689820, composer)
                    composer.startReplaceGroup(1472938418)
                    // Rebuilt when the view model or the backup launcher instance changes, because
                    // both are captured along with all five backup and vault field states.
                    val confirmChanged = composer.changedInstance(backupViewModel) or composer.changedInstance(backupLauncher)
                    slot = composer.rememberedValue()
                    if (confirmChanged || slot === empty) {
                        val confirmAction = BackupExporter(backupViewModel, backupLauncher, showBackupConfirm,
                            vaultPassword, vaultKeyFile, backupPassword, backupKeyFile, backupConfirm)
                        composer.updateRememberedValue(confirmAction)
                        slot = confirmAction
                    }
                    val onConfirm = slot as () -> Any?
                    slot = ComposerSteps.nextReplaceGroup(composer, false, 1472953750)
                    if (slot === empty) {
                        slot = StateToggle(showBackupConfirm, 24)
                        composer.updateRememberedValue(slot)
                    }
                    val onDismiss = slot as () -> Any?
                    composer.endGroup(false)
                    VaultScreenParts.confirmDialog(dialogTitle, dialogText, dialogConfirm, onConfirm, onDismiss, composer, 24576)
                }
                composer.endGroup(false)
                composer.startReplaceGroup(1472955905)
                // The CSV confirmation uses its own title, text and confirm label, and it is
                // independent of the backup dialog's state.
                if (showCsvConfirm.getValue() as Boolean) {
                    val dialogTitle = StringResources.text(2131689827, composer)
                    val dialogText = StringResources.text(2131689823, composer)
                    val dialogConfirm = StringResources.text(2131689824, composer)
                    composer.startReplaceGroup(1472964675)
                    // Rebuilt when either the view model or the CSV launcher changes. The action
                    // also receives the CSV password, key file and acknowledgement states, with 1
                    // as its last argument.
                    val confirmChanged = composer.changedInstance(backupViewModel) or composer.changedInstance(csvLauncher)
                    slot = composer.rememberedValue()
                    if (confirmChanged || slot === empty) {
                        val confirmAction = UpdateOrCsvExportAction(backupViewModel, csvLauncher, showCsvConfirm, csvPassword,
                            csvKeyFile, csvAcknowledged, 1)
                        composer.updateRememberedValue(confirmAction)
                        slot = confirmAction
                    }
                    val onConfirm = slot as () -> Any?
                    slot = ComposerSteps.nextReplaceGroup(composer, false, 1472977557)
                    if (slot === empty) {
                        slot = StateToggle(showCsvConfirm, 25)
                        composer.updateRememberedValue(slot)
                    }
                    val onDismiss = slot as () -> Any?
                    composer.endGroup(false)
                    VaultScreenParts.confirmDialog(dialogTitle, dialogText, dialogConfirm, onConfirm, onDismiss, composer, 24576)
                }
                composer.endGroup(false)
                // A non-null message from backupViewModel opens an alert whose dismiss action is
                // DismissBackupMessage. A null message emits nothing.
                val messageValue = message.getValue() as String?
                if (messageValue != null) {
                    composer.startReplaceGroup(1304511702)
                    val dismissChanged = composer.changedInstance(backupViewModel)
                    slot = composer.rememberedValue()
                    if (dismissChanged || slot === empty) {
                        slot = DismissBackupMessage(backupViewModel, 6)
                        composer.updateRememberedValue(slot)
                    }
                    val onDismissMessage = slot as () -> Any?
                    composer.endGroup(false)
                    // The confirm button comes from BackupDialogButton and the body text from
                    // MessageText wrapping the message string.
                    render.MaterialAlertDialog.alertDialog(onDismissMessage, RuntimeCalls.rememberComposableLambda(-1578590262, BackupDialogButton(backupViewModel, 2), composer),
                        null, null, null, SettingsComposables.exportDialogConfirm,
                        RuntimeCalls.rememberComposableLambda(1102936101, MessageText(messageValue, 17), composer), null, 0L, 0L, 0L, 0L, 0.0f, null,
                        composer, 1769520, 0, 16284)
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // BackupScreenRecompose is shared with ImportScreen, which passes 3 as the last
                // argument where this screen passes 2.
                scope.updateScope(BackupScreenRecompose(viewModel, backupViewModel, onMessage, changed, 2))
            }
        }

        @JvmStatic
        fun isExporting(state: MutableState<Any?>): Boolean {
            return state.getValue() as Boolean
        }

        @JvmStatic
        fun ImportScreen(
            viewModel: UnlockViewModel,
            backupViewModel: BackupViewModel,
            onMessage: (Any?) -> Any?,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-1936185979)
            // Same three-slot layout as ExportScreen. Here viewModel is used only by the back
            // action.
            var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(viewModel)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(backupViewModel)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onMessage)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Loading and message come from backupViewModel, so the import buttons lock while
                // any backup operation runs.
                val busy = StateAdapters.collectAsState(backupViewModel.loadingState, composer)
                val message = StateAdapters.collectAsState(backupViewModel.messageState, composer)
                composer.startReplaceGroup(-1617080750)
                var slot: Any? = composer.rememberedValue()
                val empty = Composer.Empty
                if (slot === empty) {
                    // The restore dialog's flag is the only state this screen keeps. The picked
                    // files go straight to the view model's handlers.
                    slot = mutableStateOf(java.lang.Boolean.FALSE, structuralEqualityPolicy<Any?>())
                    composer.updateRememberedValue(slot)
                }
                val showRestoreConfirm = slot as MutableState<Any?>
                composer.endGroup(false)
                // The .kdbx, CSV and Bitwarden imports share a contract type but each has its own
                // launcher, so every result reaches its own handler.
                val restoreContract = OpenDocumentContract(0)
                composer.startReplaceGroup(-1617076466)
                val restoreChanged = composer.changedInstance(backupViewModel)
                slot = composer.rememberedValue()
                if (restoreChanged || slot === empty) {
                    // Only the .kdbx handler receives showRestoreConfirm. CSV and Bitwarden results
                    // go straight to PickedDocumentHandler.
                    slot = KdbxImportCallback(backupViewModel, showRestoreConfirm, 0)
                    composer.updateRememberedValue(slot)
                }
                val onRestoreResult = slot as (Any?) -> Any?
                composer.endGroup(false)
                // The three launchers are created in a fixed order on every composition: restore,
                // then CSV, then Bitwarden.
                val restoreLauncher = rememberLauncher(restoreContract, onRestoreResult, composer)
                val csvContract = OpenDocumentContract(0)
                composer.startReplaceGroup(-1617069455)
                val csvChanged = composer.changedInstance(backupViewModel)
                slot = composer.rememberedValue()
                if (csvChanged || slot === empty) {
                    // The CSV import handler receives 2 as its last argument.
                    slot = PickedDocumentHandler(backupViewModel, 2)
                    composer.updateRememberedValue(slot)
                }
                val onCsvResult = slot as (Any?) -> Any?
                composer.endGroup(false)
                val csvLauncher = rememberLauncher(csvContract, onCsvResult, composer)
                val bitwardenContract = OpenDocumentContract(0)
                composer.startReplaceGroup(-1617064133)
                val bitwardenChanged = composer.changedInstance(backupViewModel)
                slot = composer.rememberedValue()
                if (bitwardenChanged || slot === empty) {
                    // The Bitwarden import handler receives 3, the last of the values
                    // PickedDocumentHandler is given across both screens.
                    slot = PickedDocumentHandler(backupViewModel, 3)
                    composer.updateRememberedValue(slot)
                }
                val onBitwardenResult = slot as (Any?) -> Any?
                composer.endGroup(false)
                val bitwardenLauncher = rememberLauncher(bitwardenContract, onBitwardenResult, composer)
                val fillMaxSize: Modifier = Sizes.FILL_MAX_SIZE
                val alignment = Alignment.Start
                val columnPolicy = MeasurePolicies.columnMeasurePolicy(Arrangement.Top, alignment, composer, 0)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnModifier = ComposedModifiers.materialize(composer, fillMaxSize)
                val constructor = ComposeUiNodes.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNodes.SetMeasurePolicy
                RuntimeCalls.set(setMeasurePolicy, composer, columnPolicy)
                val setLocals = ComposeUiNodes.SetResolvedCompositionLocals
                RuntimeCalls.set(setLocals, composer, columnLocals)
                val setHash = ComposeUiNodes.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    ComposerSteps.setCompositeKeyHash(columnHash, composer, columnHash, setHash)
                }
                val setModifier = ComposeUiNodes.SetModifier
                RuntimeCalls.set(setModifier, composer, columnModifier)
                val title = StringResources.text(2131689914, composer)
                composer.startReplaceGroup(-1492180901)
                val backChanged = composer.changedInstance(viewModel)
                slot = composer.rememberedValue()
                if (backChanged || slot === empty) {
                    slot = PageBackAction(viewModel, 17)
                    composer.updateRememberedValue(slot)
                }
                val onBack = slot as () -> Any?
                composer.endGroup(false)
                AppUtils.screenTopBar(title, onBack, null, null, composer, 0, 12)
                val contentModifier =
                    Paddings.padding(fillMaxSize.verticalScroll(StateAdapters.rememberScrollState(composer)), 16f)
                val contentPolicy = MeasurePolicies.columnMeasurePolicy(Arrangements.spacedBy(12f), alignment, composer, 6)
                val contentHash = composer.compoundKeyHash
                val contentLocals = composer.currentCompositionLocalMap
                val contentNodeModifier = ComposedModifiers.materialize(composer, contentModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.set(setMeasurePolicy, composer, contentPolicy)
                RuntimeCalls.set(setLocals, composer, contentLocals)
                if (composer.inserting || composer.rememberedValue() != contentHash) {
                    ComposerSteps.setCompositeKeyHash(contentHash, composer, contentHash, setHash)
                }
                RuntimeCalls.set(setModifier, composer, contentNodeModifier)
                // This card passes 0L as its color, where the other screens' warning cards pass
                // the errorContainer color.
                VaultScreenParts.tintedCard(null, 0L, SettingsComposables.importWarningContent, composer, 384, 3)
                VaultScreenParts.sectionTitle(StringResources.text(2131689891, composer), null, composer, 0)
                AppUtils.hintText(StringResources.text(2131689892, composer), null, composer, 0, 2)
                composer.startReplaceGroup(-1885944270)
                val restoreLaunchChanged = composer.changedInstance(restoreLauncher)
                slot = composer.rememberedValue()
                // Each PickFileAction is rebuilt when its launcher instance changes. The restore,
                // CSV and Bitwarden actions get 4, 5 and 6 as their last argument.
                if (restoreLaunchChanged || slot === empty) {
                    slot = PickFileAction(restoreLauncher, 4)
                    composer.updateRememberedValue(slot)
                }
                val onRestore = slot as () -> Any?
                composer.endGroup(false)
                // Enabled only while backupViewModel is not loading. The CSV and Bitwarden buttons
                // below use the same test.
                render.MaterialButtons.button(onRestore, null, !(busy.getValue() as Boolean), null, null, null, null, null, null,
                    SettingsComposables.restoreButtonLabel, composer, 805306368, 506)
                VaultScreenParts.sectionTitle(StringResources.text(2131689888, composer), null, composer, 0)
                AppUtils.hintText(StringResources.text(2131689889, composer), null, composer, 0, 2)
                composer.startReplaceGroup(-1885934422)
                val csvLaunchChanged = composer.changedInstance(csvLauncher)
                slot = composer.rememberedValue()
                if (csvLaunchChanged || slot === empty) {
                    slot = PickFileAction(csvLauncher, 5)
                    composer.updateRememberedValue(slot)
                }
                val onCsvImport = slot as () -> Any?
                composer.endGroup(false)
                render.MaterialButtons.button(onCsvImport, null, !(busy.getValue() as Boolean), null, null, null, null, null, null,
                    SettingsComposables.csvImportButtonLabel, composer, 805306368, 506)
                VaultScreenParts.sectionTitle(StringResources.text(2131689884, composer), null, composer, 0)
                AppUtils.hintText(StringResources.text(2131689885, composer), null, composer, 0, 2)
                composer.startReplaceGroup(-1885921609)
                val bitwardenLaunchChanged = composer.changedInstance(bitwardenLauncher)
                slot = composer.rememberedValue()
                if (bitwardenLaunchChanged || slot === empty) {
                    slot = PickFileAction(bitwardenLauncher, 6)
                    composer.updateRememberedValue(slot)
                }
                val onBitwardenImport = slot as () -> Any?
                composer.endGroup(false)
                render.MaterialButtons.button(onBitwardenImport, null, !(busy.getValue() as Boolean), null, null, null, null, null, null,
                    SettingsComposables.bitwardenImportButtonLabel, composer, 805306368, 506)
                composer.startReplaceGroup(-1885915725)
                // The progress indicator follows the three buttons and shows only while loading.
                if (busy.getValue() as Boolean) {
                    render.MaterialProgressIndicator.circularProgressIndicator(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                }
                composer.endGroup(false)
                // Closes the content column and the outer column before the dialogs, so they are
                // not laid out as column children.
                composer.endGroup(true)
                composer.endGroup(true)
                composer.startReplaceGroup(-1617014377)
                // The restore dialog reuses the restore section's title resource as its title.
                if (showRestoreConfirm.getValue() as Boolean) {
                    val dialogTitle = StringResources.text(2131689891, composer)
                    val dialogText = StringResources.text(2131689893, composer)
                    val dialogConfirm = StringResources.text(2131689890, composer)
                    composer.startReplaceGroup(-1617004777)
                    val submitChanged = composer.changedInstance(backupViewModel)
                    slot = composer.rememberedValue()
                    if (submitChanged || slot === empty) {
                        // The submit handler is a KdbxImportCallback with 1 as its last argument,
                        // where the picker result handler above uses 0.
                        slot = KdbxImportCallback(backupViewModel, showRestoreConfirm, 1)
                        composer.updateRememberedValue(slot)
                    }
                    val onSubmit = slot as (Any?) -> Any?
                    composer.endGroup(false)
                    composer.startReplaceGroup(-1617000661)
                    val dismissChanged = composer.changedInstance(backupViewModel)
                    slot = composer.rememberedValue()
                    if (dismissChanged || slot === empty) {
                        slot = ClickAction(backupViewModel, 12, showRestoreConfirm)
                        composer.updateRememberedValue(slot)
                    }
                    val onDismiss = slot as () -> Any?
                    composer.endGroup(false)
                    // The restore dialog receives onMessage and the submit handler. ClickAction on
                    // showRestoreConfirm serves as its dismiss action.
                    VaultDialogs.credentialsDialog(dialogTitle, dialogText, dialogConfirm, onMessage, onSubmit, onDismiss, false, composer,
                        (dirty shl 3) and 0x1c00, 64)
                }
                composer.endGroup(false)
                // A non-null message opens an alert with DismissBackupMessage, given 7 here where
                // ExportScreen gives 6.
                val messageValue = message.getValue() as String?
                if (messageValue != null) {
                    composer.startReplaceGroup(-1492117433)
                    val closeChanged = composer.changedInstance(backupViewModel)
                    slot = composer.rememberedValue()
                    if (closeChanged || slot === empty) {
                        slot = DismissBackupMessage(backupViewModel, 7)
                        composer.updateRememberedValue(slot)
                    }
                    val onDismissMessage = slot as () -> Any?
                    composer.endGroup(false)
                    render.MaterialAlertDialog.alertDialog(onDismissMessage, RuntimeCalls.rememberComposableLambda(-129632005, BackupDialogButton(backupViewModel, 3), composer),
                        null, null, null, SettingsComposables.importDialogConfirm,
                        RuntimeCalls.rememberComposableLambda(-1743072938, MessageText(messageValue, 18), composer), null, 0L, 0L, 0L, 0L, 0.0f,
                        null, composer, 1769520, 0, 16284)
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // ImportScreen registers BackupScreenRecompose with 3 as its last argument.
                scope.updateScope(BackupScreenRecompose(viewModel, backupViewModel, onMessage, changed, 3))
            }
        }

        @JvmStatic
        fun packInts(first: Int, second: Int): Long {
            return (second.toLong() and 0xffffffffL) or (first.toLong() shl 32)
        }

        @JvmStatic
        fun KeyFileRow(
            keyFile: KeyFile?,
            onKeyFileChange: (Any?) -> Any?,
            label: String,
            onMessage: (Any?) -> Any?,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(1367729436)
            // Four parameter slots: keyFile under 6, onKeyFileChange under 0x30, label under 0x180
            // and onMessage under 0xc00. label is compared with changed and the others with
            // changedInstance.
            var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(keyFile)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onKeyFileChange)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(label)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(onMessage)) 2048 else 1024)
            }
            // 0x493 selects the four slots plus the low bit. 1170 (2, 16, 128 and 1024) means
            // every argument is unchanged.
            if ((dirty and 0x493) == 1170 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(1667025983)
                // Only the value 32 in onKeyFileChange's slot counts as changed here. The adapter
                // is rebuilt then, or on first composition; any other slot value reuses the
                // remembered one.
                val callbackFlags = dirty and 0x70
                val callbackChanged = callbackFlags == 32
                var slot: Any? = composer.rememberedValue()
                val empty = Composer.Empty
                if (callbackChanged || slot === empty) {
                    slot = CallbackAdapter(4, onKeyFileChange)
                    composer.updateRememberedValue(slot)
                }
                val onPicked = slot as (Any?) -> Any?
                composer.endGroup(false)
                // Shifting right by 6 moves onMessage's bits from 0x1c00 down to 0x70, the slot
                // rememberKeyFilePicker reads for its second argument.
                val pickKeyFile = AppUtils.rememberKeyFilePicker(onPicked, onMessage, composer, (dirty shr 6) and 0x70)
                val centerVertically = Alignment.CenterVertically
                val modifierCompanion = Modifier
                val rowPolicy = MeasurePolicies.rowMeasurePolicy(Arrangements.spacedBy(8f), centerVertically, composer, 54)
                val rowHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val rowModifier = ComposedModifiers.materialize(composer, modifierCompanion)
                val constructor = ComposeUiNodes.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.set(ComposeUiNodes.SetMeasurePolicy, composer, rowPolicy)
                RuntimeCalls.set(ComposeUiNodes.SetResolvedCompositionLocals, composer, rowLocals)
                val setHash = ComposeUiNodes.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    ComposerSteps.setCompositeKeyHash(rowHash, composer, rowHash, setHash)
                }
                RuntimeCalls.set(ComposeUiNodes.SetModifier, composer, rowModifier)
                val rowScope = RowScopes.INSTANCE
                // The two branches open different groups, so switching between them swaps the
                // row's content instead of updating it in place.
                if (keyFile == null) {
                    composer.startReplaceGroup(1252011679)
                    render.MaterialButtons.outlinedButton(pickKeyFile, null, false, null, null, null, null, null, null,
                        RuntimeCalls.rememberComposableLambda(-1131396339, LabelText(label, 6), composer), composer, 805306368, 510)
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(1252091783)
                    // The name goes through a formatted string resource, and the weight modifier
                    // lets the text take the row's free width ahead of the clear button.
                    MaterialText.text(StringResources.text(2131689899, arrayOf<Any?>(keyFile.name), composer),
                        RowScopes.weight(rowScope, modifierCompanion), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 0, 0, 131068)
                    composer.startReplaceGroup(1702962160)
                    val clearChanged = callbackFlags == 32
                    slot = composer.rememberedValue()
                    // The clear callback is rebuilt on the same condition as the pick adapter
                    // above, so both follow a replaced onKeyFileChange.
                    if (clearChanged || slot === empty) {
                        slot = CallbackInvoker(1, onKeyFileChange)
                        composer.updateRememberedValue(slot)
                    }
                    val onClear = slot as () -> Any?
                    composer.endGroup(false)
                    render.MaterialButtons.textButton(onClear, null, false, null, null, null, null, null, null,
                        SettingsComposables.clearKeyFileLabel, composer, 805306368, 510)
                    composer.endGroup(false)
                }
                composer.endGroup(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // KeyFileRowRecompose carries all four arguments and the original changed flags,
                // so a restart sees what the caller passed.
                scope.updateScope(KeyFileRowRecompose(keyFile, onKeyFileChange, label, onMessage, changed))
            }
        }

        @JvmStatic
        fun offsetOf(x: Float, y: Float): Long {
            val high = x.toRawBits().toLong()
            return (y.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun sizeOf(width: Float, height: Float): Long {
            val high = width.toRawBits().toLong()
            return (height.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun UnlockScreen(
            viewModel: UnlockViewModel,
            onMessage: (Any?) -> Any?,
            modifier: Modifier,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-963529447)
            // Same slot layout as CreateVaultScreen: viewModel, onMessage and modifier under 6,
            // 0x30 and 0x180.
            var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(viewModel)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onMessage)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Only the password and the picked key file are kept locally. Everything else on
                // this screen comes from view-model flows.
                composer.startReplaceGroup(2131344494)
                var slot: Any? = composer.rememberedValue()
                val empty = Composer.Empty
                val policy = structuralEqualityPolicy<Any?>()
                if (slot === empty) {
                    slot = mutableStateOf("", policy)
                    composer.updateRememberedValue(slot)
                }
                val password = slot as MutableState<Any?>
                slot = ComposerSteps.nextReplaceGroup(composer, false, 2131346138)
                if (slot === empty) {
                    slot = mutableStateOf(null, policy)
                    composer.updateRememberedValue(slot)
                }
                val pickedKeyFile = slot as MutableState<Any?>
                composer.endGroup(false)
                // busy, error, lockout, quick-unlock state and notice come from the view model's
                // flows. status is unwrapped right away because it only feeds the key-file
                // decision.
                val busy = StateAdapters.collectAsState(viewModel.isBusyFlow, composer)
                val error = StateAdapters.collectAsState(viewModel.errorMessageFlow, composer)
                val lockout = StateAdapters.collectAsState(viewModel.lockoutUntilFlow, composer)
                val biometric = StateAdapters.collectAsState(viewModel.quickUnlockStateFlow, composer)
                val notice = StateAdapters.collectAsState(viewModel.quickUnlockHintFlow, composer)
                // status.keyFile true makes the key file EXPECTED and false makes it NOT_USED. A
                // null status or a null field makes it OPTIONAL.
                val status = StateAdapters.collectAsState(viewModel.status, composer).getValue() as VaultStatus?
                val usesKeyFile: Boolean? = status?.keyFile
                val notUsed = KeyFileRequirement.NOT_USED
                val expected = KeyFileRequirement.EXPECTED
                val requirement: KeyFileRequirement
                if (usesKeyFile == true) {
                    requirement = expected
                } else if (usesKeyFile == null) {
                    requirement = KeyFileRequirement.OPTIONAL
                } else {
                    if (usesKeyFile != false) {
                        throw NoWhenBranchMatchedException()
                    }
                    requirement = notUsed
                }
                composer.startReplaceGroup(2131361745)
                slot = composer.rememberedValue()
                if (slot === empty) {
                    slot = mutableStateOf(java.lang.Boolean.FALSE, policy)
                    composer.updateRememberedValue(slot)
                }
                val showKeyFileField = slot as MutableState<Any?>
                composer.endGroup(false)
                // The activity is looked up from LocalContext. Any activity other than
                // MainActivity leaves mainActivity null, which hides the quick-unlock button.
                val activity = findActivity(composer.consume(LocalContext))
                val mainActivity: MainActivity? = if (activity is MainActivity) activity else null
                composer.startReplaceGroup(2131365898)
                slot = composer.rememberedValue()
                // The clock starts at the wall time of the first composition and is created only
                // once. LockoutTicker receives this clock state.
                if (slot === empty) {
                    val currentTimeMillis = System.currentTimeMillis()
                    val clockState = mutableLongStateOf(currentTimeMillis)
                    composer.updateRememberedValue(clockState)
                    slot = clockState
                }
                val clock = slot as MutableLongState
                composer.endGroup(false)
                val lockoutKey = lockout.getValue() as TimeMark?
                composer.startReplaceGroup(2131368728)
                // The ticker is rebuilt when the lockout state object changes. It is passed with
                // the current TimeMark, so a new lockout value goes along with it.
                val lockoutChanged = composer.changed(lockout)
                slot = composer.rememberedValue()
                if (lockoutChanged || slot === empty) {
                    slot = LockoutTicker(clock, lockout, null)
                    composer.updateRememberedValue(slot)
                }
                val ticker = slot as (Any?, Any?) -> Any?
                composer.endGroup(false)
                RuntimeCalls.launchedEffect(ticker, composer, lockoutKey)
                // lockout must hold a TimeMark at this point; the non-null cast throws on
                // null.
                val currentLockout = lockout.getValue() as TimeMark
                val now = clock.longValue
                // For example, a lockout at 10000 ms with the clock at 7500 leaves 2500 ms, shown
                // as 3 seconds. Zero or a negative remainder shows no lockout.
                val remainingMs = currentLockout.millis - now
                // Remaining lockout rounded up to whole seconds.
                val remainingSeconds = if (remainingMs <= 0L) 0 else ((remainingMs + 999) / 1000).toInt()
                composer.startReplaceGroup(2131376214)
                // The unlock action captures remainingSeconds. It is rebuilt when busy, the
                // seconds value or the view model changes, so it always sees the current
                // countdown.
                val unlockChanged = composer.changed(busy) or composer.changed(remainingSeconds) or composer.changedInstance(viewModel)
                slot = composer.rememberedValue()
                if (unlockChanged || slot === empty) {
                    val unlockAction = UnlockWithPasswordAction(remainingSeconds, password as MutableState<String>, busy as MutableState<Boolean>, pickedKeyFile as MutableState<KeyFile?>, viewModel)
                    composer.updateRememberedValue(unlockAction)
                    slot = unlockAction
                }
                val onUnlock = slot as () -> Any?
                composer.endGroup(false)
                val scrollModifier =
                    modifier.then(Sizes.FILL_MAX_SIZE).verticalScroll(StateAdapters.rememberScrollState(composer))
                val padding = 24f
                val paddedModifier = Paddings.padding(scrollModifier, padding)
                // This column centres its children horizontally and spaces them 12 apart, unlike
                // the left-aligned settings screens.
                val columnPolicy = MeasurePolicies.columnMeasurePolicy(Arrangements.spacedBy(12f), Alignment.CenterHorizontally, composer, 54)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnModifier = ComposedModifiers.materialize(composer, paddedModifier)
                val constructor = ComposeUiNodes.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.set(ComposeUiNodes.SetMeasurePolicy, composer, columnPolicy)
                RuntimeCalls.set(ComposeUiNodes.SetResolvedCompositionLocals, composer, columnLocals)
                val setHash = ComposeUiNodes.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    ComposerSteps.setCompositeKeyHash(columnHash, composer, columnHash, setHash)
                }
                RuntimeCalls.set(ComposeUiNodes.SetModifier, composer, columnModifier)
                val lockIcon = Icons.Filled.Lock
                val colorScheme = MaterialLocals.LocalColorScheme
                val primaryColor = composer.consume(colorScheme).primary.value.toLong()
                val modifierCompanion = Modifier
                // The icon gets 24 of top padding only and is tinted with the theme's primary
                // color.
                render.MaterialIcon.icon(lockIcon, null,
                    Paddings.padding(modifierCompanion, 0.0f, padding, 0.0f, 0.0f, 13),
                    primaryColor, composer, 432, 0)
                val title = StringResources.text(2131689907, composer)
                val typography = MaterialLocals.LocalTypography
                MaterialText.text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer.consume(typography).headlineSmall, composer, 0, 0, 65534)
                AppUtils.hintText(StringResources.text(2131689906, composer), null, composer, 0, 2)
                val passwordValue = password.getValue() as String
                composer.startReplaceGroup(-30203521)
                slot = composer.rememberedValue()
                if (slot === empty) {
                    slot = StateSetter(password, 17)
                    composer.updateRememberedValue(slot)
                }
                val onPasswordChange = slot as (Any?) -> Any?
                composer.endGroup(false)
                val keyFileValue = pickedKeyFile.getValue() as KeyFile?
                composer.startReplaceGroup(-30201154)
                slot = composer.rememberedValue()
                if (slot === empty) {
                    slot = StateSetter(pickedKeyFile, 18)
                    composer.updateRememberedValue(slot)
                }
                val onKeyFileChange = slot as (Any?) -> Any?
                composer.endGroup(false)
                val passwordLabel = StringResources.text(2131689909, composer)
                composer.startReplaceGroup(-30195078)
                // ActionWrapper around onUnlock is passed to unlockFields as its done action. It
                // is rebuilt only when onUnlock itself is replaced.
                val doneChanged = composer.changed(onUnlock)
                slot = composer.rememberedValue()
                if (doneChanged || slot === empty) {
                    slot = ActionWrapper(onUnlock, 3)
                    composer.updateRememberedValue(slot)
                }
                val onDone = slot as () -> Any?
                composer.endGroup(false)
                // The key-file field shows when the vault expects or allows one, after the add
                // button was pressed, or once a file is picked. Its label resource differs for
                // EXPECTED.
                AppUtils.unlockFields(passwordValue, onPasswordChange, keyFileValue, onKeyFileChange, passwordLabel, onMessage, null,
                    7, onDone, !(busy.getValue() as Boolean),
                    StringResources.text(if (requirement == expected) 2131689902 else 2131689901, composer),
                    requirement != notUsed || (showKeyFileField.getValue() as Boolean) ||
                        (pickedKeyFile.getValue() as KeyFile?) != null,
                    composer, ((dirty shl 12) and 0x70000) or 0xc00c30, 0, 64)
                composer.startReplaceGroup(-30184011)
                // The add-key-file button covers exactly the remaining case: key file NOT_USED,
                // field not yet revealed and nothing picked.
                if (requirement == notUsed && !(showKeyFileField.getValue() as Boolean) &&
                    (pickedKeyFile.getValue() as KeyFile?) == null
                ) {
                    composer.startReplaceGroup(-30180698)
                    slot = composer.rememberedValue()
                    if (slot === empty) {
                        slot = StateToggle(showKeyFileField, 17)
                        composer.updateRememberedValue(slot)
                    }
                    val onShowKeyFile = slot as () -> Any?
                    composer.endGroup(false)
                    render.MaterialButtons.textButton(onShowKeyFile, null, false, null, null, null, null, null, null,
                        StartScreenLabels.addKeyFileLabel, composer, 805306374, 510)
                }
                composer.endGroup(false)
                // A running lockout takes precedence over the error message, so an error stays
                // hidden until the countdown reaches 0.
                if (remainingSeconds > 0) {
                    composer.startReplaceGroup(-935481449)
                    VaultScreenParts.tintedCard(null, composer.consume(colorScheme).errorContainer.value.toLong(),
                        RuntimeCalls.rememberComposableLambda(1561117380, LockoutMessage(remainingSeconds, 1), composer), composer, 384, 1)
                    composer.endGroup(false)
                } else if ((error.getValue() as String?) != null) {
                    // A null error value after the check is shown as an empty string, tinted with
                    // the theme's error color.
                    composer.startReplaceGroup(-935209455)
                    val errorValue = error.getValue() as String?
                    MaterialText.text(errorValue ?: "", null, composer.consume(colorScheme).error.value.toLong(), 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, composer.consume(typography).bodyMedium, composer, 0, 0, 65530)
                    composer.endGroup(false)
                } else {
                    // With neither a lockout nor an error, an empty group is still opened and
                    // closed, giving this branch its own slot like the other two.
                    composer.startReplaceGroup(-935083564)
                    composer.endGroup(false)
                }
                // Unlock needs a non-empty password, no busy state and no lockout. A missing
                // EXPECTED key file does not disable the button.
                val canUnlock = (password.getValue() as String).length > 0 && !(busy.getValue() as Boolean) &&
                    remainingSeconds == 0
                val unlockModifier = Sizes.fillMaxWidth(modifierCompanion, 1.0f)
                composer.startReplaceGroup(-30163142)
                val clickChanged = composer.changed(onUnlock)
                slot = composer.rememberedValue()
                if (clickChanged || slot === empty) {
                    slot = ActionWrapper(onUnlock, 4)
                    composer.updateRememberedValue(slot)
                }
                val onUnlockClick = slot as () -> Any?
                composer.endGroup(false)
                render.MaterialButtons.button(onUnlockClick, unlockModifier, canUnlock, null, null, null, null, null, null,
                    RuntimeCalls.rememberComposableLambda(1231551091, BusyButtonContent(busy, 8), composer), composer, 805306416, 504)
                composer.startReplaceGroup(-30152606)
                // The quick-unlock button needs both a MainActivity and the AVAILABLE state. It is
                // disabled, but still shown, while busy.
                if (mainActivity != null && (biometric.getValue() as QuickUnlockStatus?) == QuickUnlockStatus.AVAILABLE) {
                    val biometricEnabled = !(busy.getValue() as Boolean)
                    val biometricModifier = Sizes.fillMaxWidth(modifierCompanion, 1.0f)
                    composer.startReplaceGroup(-30148598)
                    val biometricChanged = composer.changedInstance(viewModel) or composer.changedInstance(mainActivity)
                    slot = composer.rememberedValue()
                    if (biometricChanged || slot === empty) {
                        slot = QuickUnlockAction(viewModel, mainActivity, 0)
                        composer.updateRememberedValue(slot)
                    }
                    val onBiometricUnlock = slot as () -> Any?
                    composer.endGroup(false)
                    render.MaterialButtons.outlinedButton(onBiometricUnlock, biometricModifier, biometricEnabled, null, null, null, null, null,
                        null, StartScreenLabels.biometricUnlockLabel, composer, 805306416, 504)
                }
                composer.endGroup(false)
                // A non-null quick-unlock hint appears as hint text below the buttons. The fixed
                // hint resource always follows it.
                val noticeValue = notice.getValue() as String?
                composer.startReplaceGroup(-30142334)
                if (noticeValue != null) {
                    AppUtils.hintText(noticeValue, null, composer, 0, 2)
                }
                composer.endGroup(false)
                AppUtils.hintText(StringResources.text(2131689852, composer), null, composer, 0, 2)
                composer.endGroup(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(VaultScreenRecompose(viewModel, onMessage, modifier, changed, 0))
            }
        }

        @JvmStatic
        fun LoadingScreen(modifier: Modifier, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1101504346)
            val dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
            // With one parameter, dirty and 3 equal to 2 means modifier is unchanged and the low
            // bit is clear.
            if ((dirty and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val fillModifier = modifier.then(Sizes.FILL_MAX_SIZE)
                val boxPolicy = MeasurePolicies.columnMeasurePolicy(Arrangement.Center, Alignment.CenterHorizontally, composer, 54)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val boxModifier = ComposedModifiers.materialize(composer, fillModifier)
                val constructor = ComposeUiNodes.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.set(ComposeUiNodes.SetMeasurePolicy, composer, boxPolicy)
                RuntimeCalls.set(ComposeUiNodes.SetResolvedCompositionLocals, composer, boxLocals)
                val setHash = ComposeUiNodes.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    ComposerSteps.setCompositeKeyHash(boxHash, composer, boxHash, setHash)
                }
                RuntimeCalls.set(ComposeUiNodes.SetModifier, composer, boxModifier)
                render.MaterialProgressIndicator.circularProgressIndicator(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                composer.endGroup(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(LoadingRecompose(modifier, changed, 1))
            }
        }

        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = first.toRawBits().toLong()
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        /**
         * True only when node.node.isAttached and coordinator.tail.isAttached are both true and position lies within the
         * coordinator's rectangle. All four edges are inclusive, so a point exactly on the right
         * or bottom edge counts as inside.
         */
        @JvmStatic
        fun isInBounds(node: DelegatableNode, position: Long): Boolean {
            // The cast assumes the DelegatableNode is a Modifier.Node. Its own node's isAttached
            // flag gates every further lookup.
            val attached = (node as Modifier.Node).node.isAttached
            var inside = false
            if (attached) {
                // The outer coordinator of the node's layout node supplies both the size and the
                // position used below.
                val coordinator = LayoutNodes.requireLayoutNode(node).nodes.outerCoordinator as NodeCoordinator
                if (coordinator.tail.isAttached) {
                    val size = coordinator.size
                    // positionOf(0L) maps the coordinator's local origin to the coordinates that
                    // position is measured in.
                    val topLeft = coordinator.positionOf(0L)
                    val left = PackedOffsets.x(topLeft)
                    val top = PackedOffsets.y(topLeft)
                    // bottom is top plus the low 32-bit int of size. The right edge is computed
                    // inline as left plus the high int. At (10, 20) with size 100 by 50, the point
                    // (110, 70) counts as inside.
                    val bottom = (size and 0xffffffffL).toInt() + top
                    val x = PackedOffsets.x(position)
                    if (left <= x && x <= (size shr 32).toInt() + left) {
                        val y = PackedOffsets.y(position)
                        if (top <= y && y <= bottom) {
                            inside = true
                        }
                    }
                }
            }
            return inside
        }

        @JvmStatic
        fun insertPair(array: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> {
            val result = arrayOfNulls<Any>(array.size + 2)
            array.copyInto(result, 0, 0, index)
            array.copyInto(result, index + 2, index, array.size)
            result[index] = key
            result[index + 1] = value
            return result
        }

        @JvmStatic
        fun removePair(array: Array<Any?>, index: Int): Array<Any?> {
            val result = arrayOfNulls<Any>(array.size - 2)
            array.copyInto(result, 0, 0, index)
            array.copyInto(result, index, index + 2, array.size)
            return result
        }

        @JvmStatic
        fun removeAt(array: Array<Any?>, index: Int): Array<Any?> {
            val result = arrayOfNulls<Any>(array.size - 1)
            array.copyInto(result, 0, 0, index)
            array.copyInto(result, index, index + 1, array.size)
            return result
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size)
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun combinations(n: Int, r: Int): Int {
            var top = n
            var minDenominator = n - r
            var maxDenominator = r
            // Swapping puts the larger denominator in maxDenominator, so the multiply loop covers
            // the shorter run of factors.
            if (minDenominator > maxDenominator) {
                val swap = minDenominator
                minDenominator = maxDenominator
                maxDenominator = swap
            }
            var value = 1
            var divisor = 1
            // Each pass multiplies before it divides, so the intermediate product must stay within
            // Int range for the arguments given.
            while (top > maxDenominator) {
                value *= top
                if (divisor <= minDenominator) {
                    value /= divisor
                    divisor++
                }
                top--
            }
            // Finishes the divisions when the multiply loop ended before every divisor up to
            // minDenominator was used.
            while (divisor <= minDenominator) {
                value /= divisor
                divisor++
            }
            // For r equal to 0 or n, the multiply loop never runs and the result is 1. For
            // example, combinations(1, 0) gives 1.
            return value
        }
    }
}
