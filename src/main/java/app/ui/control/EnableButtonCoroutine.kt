package app.ui.control

import app.ui.state.ButtonStateHelper

// Waits for the helper to finish, then re-enables the fragment's button if its view still exists.
suspend fun enableButton(fragment: DetailFragment) {
        // The helper call runs first, so the button is enabled only after it returns.
        ButtonStateHelper.update(fragment.requireActivity(), true)
        // binding is null once the view is gone; the safe call then skips the update.
        fragment.binding?.button?.isEnabled = true
}
