@file:OptIn(InternalComposeApi::class)

package app.pairing

import render.MaterialProgressIndicator
import androidx.compose.ui.Modifier
import androidx.compose.runtime.State
import app.ui2.AppUtils
import lazyui.Requests
import cloud.ralvifen.password.core.CoreState
import androidx.compose.runtime.Composer
import compose.runtime.RuntimeCalls
import compose.runtime.endGroup
import compose.ui.ComposeUiNodes
import compose.runtime.ComposerSteps
import compose.ui.ComposedModifiers
import androidx.compose.ui.Alignment
import compose.foundation.boxMeasurePolicy
import compose.foundation.Sizes
import androidx.compose.runtime.InternalComposeApi

/** 根据核心就绪状态切换显示：加载 / 失败 / 主界面。 */
class CoreStateContent(
    private val navigator: Requests,
    private val stateHolder: State<CoreState>,
) : (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        // When the low two bits of changed equal 2 and composer.skipping is true, composer.skipToGroupEnd() is called and
        // nothing below runs.
        if (((changed as Number).toInt() and 0x3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }

        when (val state = stateHolder.value) {
            // 启动中，显示加载指示器
            is CoreState.Starting -> {
                // Every branch passes its own constant to composer.startReplaceGroup and calls composer.endGroup(false)
                // afterwards. Keep the constants distinct per branch.
                composer.startReplaceGroup(658831455)
                val modifier: Modifier = Sizes.FILL_MAX_SIZE
                val measurePolicy = boxMeasurePolicy(Alignment.TopStart, false)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = ComposedModifiers.materialize(composer, modifier)
                val factory = ComposeUiNodes.Constructor
                composer.startReusableNode()
                // composer.inserting selects createNode(factory) or useNode(). The same flag forces the key-hash update
                // below.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.set(ComposeUiNodes.SetMeasurePolicy, composer, measurePolicy)
                RuntimeCalls.set(ComposeUiNodes.SetResolvedCompositionLocals, composer, localMap)
                val setCompositeKeyHash = ComposeUiNodes.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    ComposerSteps.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                RuntimeCalls.set(ComposeUiNodes.SetModifier, composer, materialized)
                MaterialProgressIndicator.circularProgressIndicator(null, 0L, 0f, 0L, 0, composer, 0, 31)
                composer.endGroup(true)
                composer.endGroup(false)
            }
            // 启动失败，展示错误信息
            is CoreState.Failed -> {
                composer.startReplaceGroup(658835597)
                StartupFailure.show(state, null, composer, 0)
                composer.endGroup(false)
            }
            // 启动完成，显示主界面
            is CoreState.Ready -> {
                composer.startReplaceGroup(658837173)
                AppUtils.mainScreen(navigator, composer, 0)
                composer.endGroup(false)
            }
            else -> {
                composer.startReplaceGroup(658829588)
                composer.endGroup(false)
                // endGroup(false) is called before throwing, so this branch keeps the same start then end
                // sequence as the others.
                throw NoWhenBranchMatchedException()
            }
        }
        return Unit
    }
}
