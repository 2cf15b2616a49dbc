/*
 * Builds the liveness selfie screen by driving the Composer directly: a full-size black column
 * hosts the liveness detector, and a translucent overlay with a spinner is added while showLoader
 * is true. Every startReplaceableGroup and startReusableNode call is closed by a matching end call
 * in reverse order, and the Composer relies on that balance to match this pass against the stored
 * slot table. The detector's success and failure callbacks are remembered per activity instance,
 * and both hold the same showLoader state, so a callback that flips it recomposes this lambda and
 * toggles the overlay.
 */
package liveliness.ui

import android.content.Context
import androidx.compose.ui.platform.k0_2
import androidx.compose.ui.platform.x1_2
import com.amplifyframework.core.Action
import com.amplifyframework.core.Consumer
import com.community.matrimony.R
import com.brinora.compose.LivelinessSelfieActivity
import core.ContextCompat
import detector.LivenessDetector
import graphics.Color
import graphics.Shapes
import layout.Arrangement
import layout.BoxKt
import layout.ColumnKt
import layout.ModifierFactory
import material.ProgressIndicators
import measure.LayoutKt
import node.ComposeUiNode
import runtime.Composer
import runtime.MutableState
import runtime.SkippableUpdater
import runtime.Updater
import ui.Alignment
import ui.ComposedModifier
import ui.Modifier
import unit.Dp

class LivelinessSelfieContent(
    @JvmField val activity: LivelinessSelfieActivity,
    @JvmField val showLoader: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        LivelinessSelfieActivity.DEFAULT_SCENARIO_TYPE
        // When changed masked with 3 equals 2 and the composer is skipping, the earlier output is
        // kept and the body does not run.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val context = composer.consume(k0_2.b_4) as Context
            val fillMaxSize = androidx.compose.foundation.layout.c_2.b
            val modifier = fillMaxSize.then(ComposedModifier(x1_2.a_5, ModifierFactory(3)))
            val backgroundColor = Color.Black
            val shape = Shapes.Rectangle
            val columnModifier = androidx.compose.foundation.c_2.a(modifier, backgroundColor, shape)

            // Column holding the liveness detector
            composer.startReplaceableGroup(-483455358)
            val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val nodeFactory = ComposeUiNode.Constructor
            val columnContent = LayoutKt.materializerOf(columnModifier)
            // Emitting a node needs an applier, so with none the method throws before building
            // anything.
            if (composer.applier == null) {
                com.bumptech.glide.manager.f_2.b()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // On first composition the layout node is created from the factory, and on later
            // passes the existing node in this slot is reused.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater.set(composer, columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater.set(composer, columnLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is pushed to the node only when the node is new or the remembered hash
            // differs, so an unchanged recomposition skips that update.
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                composer.updateRememberedValue(columnKeyHash)
                composer.apply(columnKeyHash, setKeyHash)
            }
            columnContent.invoke(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val clientId = activity.clientId.toString()
            val region = activity.region.toString()

            // Remembered completion callback
            composer.startReplaceableGroup(-1633490746)
            // The callback is rebuilt only when the activity instance changed or nothing was
            // remembered yet, so recompositions caused by showLoader keep the same Action object.
            val activityChanged = composer.changed(activity)
            var action = composer.rememberedValue()
            val empty = Composer.Empty
            if (activityChanged || action === empty) {
                action = LivelinessSelfieContentAction(activity, showLoader)
                composer.updateRememberedValue(action)
            }
            val onComplete = action as Action
            composer.endReplaceableGroup()

            // Remembered error callback
            composer.startReplaceableGroup(-1633490746)
            val activityChangedForError = composer.changed(activity)
            var consumer = composer.rememberedValue()
            if (activityChangedForError || consumer === empty) {
                // Mode 0 selects the branch of SelfieResultConsumer that finishes the activity,
                // with showLoader as target and the activity as argument.
                consumer = SelfieResultConsumer(showLoader, 0, activity)
                composer.updateRememberedValue(consumer)
            }
            @Suppress("UNCHECKED_CAST")
            val onSessionFailed = consumer as Consumer<Any?>
            composer.endReplaceableGroup()
            LivenessDetector.show(clientId, region, null, true, onComplete, onSessionFailed, composer, 3072, 4)

            // Reading showLoader.value here makes this lambda recompose when the state changes,
            // which adds or removes the overlay.
            if (showLoader.value) {
                // Translucent overlay with a progress indicator while loading
                composer.startReplaceableGroup(534768871)
                val overlayModifier = androidx.compose.foundation.c_2.a(
                    fillMaxSize,
                    Color.withAlpha(backgroundColor, 0.8f),
                    shape
                )
                composer.startReplaceableGroup(733328855)
                val boxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Center, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val boxKeyHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val boxContent = LayoutKt.materializerOf(overlayModifier)
                if (composer.applier == null) {
                    com.bumptech.glide.manager.f_2.b()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater.set(composer, boxPolicy, setMeasurePolicy)
                Updater.set(composer, boxLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                    composer.updateRememberedValue(boxKeyHash)
                    composer.apply(boxKeyHash, setKeyHash)
                }
                boxContent.invoke(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                // toLong sign-extends the ARGB int from resources, and shifting left by 32 drops
                // those extra bits and moves the color into the high half, where Compose's packed
                // Color keeps sRGB values.
                val indicatorColor = ContextCompat.Api23.getColor(context, R.color.theme_orange).toLong()
                Dp.Companion
                ProgressIndicators.circular(
                    androidx.compose.foundation.layout.c_2.c(Modifier, 32f),
                    indicatorColor shl 32,
                    4f,
                    0L,
                    0,
                    composer,
                    390
                )
                // Closes, in reverse order of opening, the box's content group, its node, its
                // layout group and the box group.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                // Opens an empty group with a different key, so the end call below closes exactly
                // one group on either branch and the slot table can tell the two branches apart.
                composer.startReplaceableGroup(530899916)
            }
            // Closes the overlay or empty group, then the column's content group, its node, its
            // layout group and the column group.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
