/*
 * The More tab's view, inflated from fragment_more by the Fragment constructor. onViewCreated
 * finds its two buttons into Binding. The update button launches enableButton in the view
 * lifecycle scope, and the support button opens TicketActivity.
 */
package app.ui.control

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.ixtanex.djnow.R
import org.ixtanex.djnow.support.TicketActivity

/** The More tab: the update check button and the support entry. */
class DetailFragment : Fragment(R.layout.fragment_more) {
    class Binding(view: View) {
        val button: Button = view.findViewById(R.id.button)
        val supportButton: Button = view.findViewById(R.id.supportButton)
    }

    var binding: Binding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = Binding(view)
        binding = b
        b.button.setOnClickListener {
            // Disabled before the launch, so further taps cannot start another run while the
            // button stays off; the launch is cancelled if the view is destroyed.
            it.isEnabled = false
            viewLifecycleOwner.lifecycleScope.launch { enableButton(this@DetailFragment) }
        }
        b.supportButton.setOnClickListener { startActivity(Intent(requireContext(), TicketActivity::class.java)) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views; binding stays null until the next onViewCreated.
        binding = null
    }
}
