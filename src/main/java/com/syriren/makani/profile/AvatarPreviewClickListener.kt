/*
 * Handles clicks on the avatar preview by kind. Kind 0 goes back on the screen's view backstack,
 * and any other value starts a coroutine in the screen's view scope.
 */
package com.syriren.makani.profile

import android.view.View
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.common.simplestack.viewBackstack
import kotlinx.coroutines.launch

class AvatarPreviewClickListener(
    private val screen: AvatarPreviewScreen,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                screen.viewBackstack.goBack()
            }
            else -> {
                screen.viewScope.launch(block = AvatarPreviewScreenSetUpUploadsClosure1x1(screen))
            }
        }
    }
}
