/*
 * Contact details layout that, after inflation, binds its domain, email and phone texts and gives
 * each one a ContactClickListener with index 0, 1 or 2 and a CopyLongClickListener, both holding
 * this view. The clipboard manager is looked up at construction.
 */
package com.syriren.makani.poi

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.syriren.makani.databinding.PoiContactDetailsBinding

class PoiContactDetailsView @JvmOverloads constructor(context: Context,
  attrs: AttributeSet? = null) : LinearLayout(context, attrs, 0) {

  val clipboardManager: ClipboardManager

  lateinit var binding: PoiContactDetailsBinding

  init {
    // The non-null assertion throws at construction if the context yields no ClipboardManager.
    clipboardManager = ContextCompat.getSystemService(context, ClipboardManager::class.java)!!
  }

  public override fun onFinishInflate() {
    super.onFinishInflate()
    // binding is only set here, so reading it before inflation finishes throws.
    binding = PoiContactDetailsBinding.bind(this)
    with(binding.domainText) {
      setOnClickListener(ContactClickListener(this@PoiContactDetailsView, this, 0))
      setOnLongClickListener(CopyLongClickListener(this, this@PoiContactDetailsView))
    }
    with(binding.emailText) {
      setOnClickListener(ContactClickListener(this@PoiContactDetailsView, this, 1))
      setOnLongClickListener(CopyLongClickListener(this, this@PoiContactDetailsView))
    }
    with(binding.phoneText) {
      setOnClickListener(ContactClickListener(this@PoiContactDetailsView, this, 2))
      setOnLongClickListener(CopyLongClickListener(this, this@PoiContactDetailsView))
    }
  }
}
