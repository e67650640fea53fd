package com.syriren.makani.discovery

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.syriren.makani.R
import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.common.style.MakaniTheme

internal class DiscoveryScreenTopAppBarClosure(
    private val screen: DiscoveryScreen,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if (((changed and 0xb) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Icon(
                painterResource(R.drawable.ic_round_arrow_back_24, composer, 0),
                null,
                Modifier
                    .clip(RoundedCornerShape(100))
                    .clickable { screen.getViewBackstack().goBack() }
                    .padding(8.dp)
                    .size(30.dp),
                MakaniTheme.currentColors(composer).onSurface,
                composer,
                56,
                0,
            )
        }
    }
}
