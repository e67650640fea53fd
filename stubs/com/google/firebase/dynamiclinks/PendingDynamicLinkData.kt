// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData (not served): the deep link an intent carries.
package com.google.firebase.dynamiclinks

import android.net.Uri

class PendingDynamicLinkData(val link: Uri?)
