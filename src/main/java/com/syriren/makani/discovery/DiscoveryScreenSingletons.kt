package com.syriren.makani.discovery

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.syriren.makani.common.style.MakaniTheme

internal object DiscoveryScreenSingletons {
    val titleText = @Composable { 
        Text(
            text = stringResource(R.string.discovery_screen_title),
            style = MakaniTheme.typography.title
        )
    }
    val subtitleText = @Composable {
        Text(
            text = stringResource(R.string.discovery_screen_subtitle),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MakaniTheme.typography.subtitle
        )
    }
}
