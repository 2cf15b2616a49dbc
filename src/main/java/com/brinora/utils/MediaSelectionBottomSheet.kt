/*
 * Bottom sheet that offers gallery or camera and reports the choice to the parent fragment manager
 * as a fragment result. onCreateView must fill binding before onViewCreated wires the two rows to
 * a choice and the image view to a plain dismiss, which sends no result.
 */
package com.brinora.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.CardItemBinding

class MediaSelectionBottomSheet : BottomSheetDialogFragment() {
    var requestCode: Int = 0
    lateinit var binding: CardItemBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CardItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // requestCode stays 0 when no arguments bundle was supplied.
            requestCode = it.getInt("request_code")
        }

        binding.contentLayout.setOnClickListener {
            handleSelection("Galley")
        }

        binding.footerLayout.setOnClickListener {
            handleSelection("Camera")
        }

        binding.imageView.setOnClickListener {
            dismiss()
        }
    }

    private fun handleSelection(option: String) {
        val result = Bundle()
        result.putString("selected_option", option)
        // The listener must be registered under this key on the parent fragment manager, not this
        // sheet's own; dismissing right after means each tap sends one result.
        parentFragmentManager.setFragmentResult("key_option", result)
        dismiss()
    }

}
