package app.pairing

import render.MaterialProgressIndicator
import androidx.compose.ui.Modifier as FillElement
import androidx.compose.runtime.State
import app.ui2.AppUtils
import lazyui.Requests as BiometricHelper
import Q.*
import cloud.ralvifen.password.core.CoreState

/** 根据核心就绪状态切换显示：加载 / 失败 / 主界面。 */
class VaultStateContent(
    private val navigator: BiometricHelper,
    private val stateHolder: State<CoreState>,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Q.p_2
        // When the low two bits of p2 equal 2 and composer.B() is true, composer.P() is called and
        // nothing below runs.
        if (((p2 as Number).toInt() and 0x3) == 2 && composer.B()) {
            composer.P()
            return Unit
        }

        when (val state = stateHolder.value) {
            // 启动中，显示加载指示器
            is CoreState.Starting -> {
                // Every branch passes its own constant to composer.U and calls composer.p(false)
                // afterwards. Keep the constants distinct per branch.
                composer.U(658831455)
                val modifier: FillElement = androidx.compose.foundation.layout.c_2.b
                val measurePolicy = z.q_2.e(c0.b_2.i, false)
                val compositeKeyHash = composer.P
                val localMap = composer.m()
                val materialized = c0.a_2.d(composer, modifier)
                val factory = A0.i_2.b
                composer.Y()
                // composer.O selects l(factory) or h0(). The same flag forces the key-hash update
                // below.
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                Q.d_2.R(A0.i_2.e, composer, measurePolicy)
                Q.d_2.R(A0.i_2.d, composer, localMap)
                val setCompositeKeyHash = A0.i_2.f
                if (composer.O || composer.K() != compositeKeyHash) {
                    A0.E_2.p(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                Q.d_2.R(A0.i_2.c, composer, materialized)
                MaterialProgressIndicator.circularProgressIndicator(null, 0L, 0f, 0L, 0, composer, 0, 31)
                composer.p(true)
                composer.p(false)
            }
            // 启动失败，展示错误信息
            is CoreState.Failed -> {
                composer.U(658835597)
                StartupFailure.show(state, null, composer, 0)
                composer.p(false)
            }
            // 启动完成，显示主界面
            is CoreState.Ready -> {
                composer.U(658837173)
                AppUtils.mainContent(navigator, composer, 0)
                composer.p(false)
            }
            else -> {
                composer.U(658829588)
                composer.p(false)
                // p(false) is called before throwing, so this branch keeps the same U then p
                // sequence as the others.
                throw NoWhenBranchMatchedException()
            }
        }
        return Unit
    }
}
