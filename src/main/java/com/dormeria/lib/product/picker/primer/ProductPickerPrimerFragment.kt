/*
 * Once the view exists, loads the products in a coroutine and adds one button per product to the
 * options layout. A click stores that product's id and navigates to Destination.Start, which runs
 * start-up again now that a product is selected. On an Error result no button is added, so only
 * the title and text show.
 */
package com.dormeria.lib.product.picker.primer

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dormeria.R
import com.dormeria.lib.navigator.Navigator
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.lib.product.GetAllProductsAction
import com.dormeria.lib.product.ProductComponent
import com.dormeria.lib.product.picker.dagger.ProductPickerComponent
import kotlinx.coroutines.launch

/**
 * Lists the products; the one the user picks becomes the selected product.
 */
class ProductPickerPrimerFragment : Fragment(R.layout.fragment_workflow_step) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.workflow_step_title).setText(R.string.product_picker_primer_title)
        view.findViewById<TextView>(R.id.workflow_step_text).setText(R.string.product_picker_primer_text)
        val options = view.findViewById<LinearLayout>(R.id.workflow_step_options)

        // Tied to the view lifecycle, so the load is cancelled when the view is destroyed and no
        // button is added to a discarded layout.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = ProductComponent.instance.getAllProductsAction().fetchProductsResult()
            (result as? GetAllProductsAction.Result.Success)?.products?.forEach { product ->
                options.addView(
                    Button(requireContext()).apply {
                        text = product.name
                        // Requires the hosting activity to implement Navigator; otherwise the cast
                        // throws ClassCastException on click.
                        setOnClickListener {
                            ProductPickerComponent.instance.saveSelectedProductAction()(product.id)
                            (requireActivity() as Navigator).navigate(Destination.Start)
                        }
                    }
                )
            }
        }
    }
}
