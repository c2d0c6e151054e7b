package com.welvera.ecat.fragment;

import android.content.Context;
import android.util.Log;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvera.ecat.R;
import com.welvera.ecat.bo.BottomSheet;
import com.welvera.ecat.bo.BottomSheetListItem;
import com.welvera.ecat.data.ProjectViewModel;
import com.welvera.ecat.databases.DatabaseFacade;
import com.welvera.ecat.databases.user.models.DBProject;
import com.welvera.ecat.databases.user.models.DBProjectProduct;
import com.welvera.ecat.fragment.dialogs.TutorialDialogFragment;
import com.welvera.ecat.interfaces.IAuthenticatedFragment;
import com.welvera.ecat.interfaces.IOnBottomSheetButtonsClick;
import com.welvera.ecat.interfaces.IOnBottomSheetListItemClick;
import com.welvera.ecat.preferences.EcatPreferencesManager;
import com.welvera.ecat.widget.BottomSheetDialogListView;
import com.welvera.ecat.widget.BottomSheetDialogView;
import com.welvera.ecat.ws.NetworkManager;
import com.welvera.ecat.ws.myhager.WSProjectEdit;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for project screens. It provides server sync for project edits, bottom sheets, the
 * tutorial dialog and fragment replacement.
 */
public abstract class AbstractProjectFragment extends BaseFragment implements IAuthenticatedFragment {
	public static final String TAG = AbstractProjectFragment.class.getName();

	/**
	 * Get back the id of the fragment layout
	 *
	 * @return the id of the fragment layout
	 */
	@LayoutRes
	@Override
	public abstract int getLayoutId();

	/**
	 * Sends the edition of the projects to the server if we are logged in on MyWelvera
	 */
	public void editProject(@NonNull DBProject projectRoot, @NonNull List<DBProject> projects, @NonNull List<DBProjectProduct> productsItem, final NetworkManager.NetworkCallback<Boolean> callback) {
		// When not logged on, nothing is cached, nothing is sent and the callback is never called.
		if (!EcatPreferencesManager.INSTANCE.isLoggedOnMyWelvera()) {
			return; // Do nothing, we only send edition if we are logged to ma welvera
		}
		final WSProjectEdit wsProjectEdit = WSProjectEdit.build(projectRoot, projects, productsItem);

		// The local cache is updated before the request is sent, whatever the request's outcome.
		ProjectViewModel.getInstance().put(projectRoot, projects, productsItem);

		// The request starts only once the market rule host is delivered. The context is read
		// once, before that moment.
		final Context context = getContext();
		DatabaseFacade.getInstance(context).getMarketRuleHost(marketRuleHost ->
				NetworkManager.INSTANCE.editProject(context, marketRuleHost, wsProjectEdit, new NetworkManager.NetworkCallback<Boolean>() {
					@Override
					public void networkCallback(Boolean success) {
						// The callback has no @NonNull annotation and may be null.
						if (callback != null) {
							callback.networkCallback(success);
						}
					}
				}));
	}

	/**
	 * Show a bottom sheet dialog by giving it a BottomSheet object.
	 *
	 * @param sheet    the sheet in which we generate the dialog box
	 * @param callback the callback sends us the button clicks
	 */
	public void showBottomSheet(@NonNull BottomSheet sheet, @NonNull IOnBottomSheetButtonsClick callback) {
		BottomSheetDialogView sheetDialogDialog = BottomSheetDialogView.newInstance(sheet);
		sheetDialogDialog.setListener(callback);
		FragmentActivity a = getBaseActivity();
		// Without an activity, the sheet is silently not shown.
		if (a != null)
			sheetDialogDialog.show(a.getSupportFragmentManager(), sheetDialogDialog.getTag());
	}

	/**
	 * Allows you to display a Bottom Sheet Dialog list by passing the list of items
	 *
	 * @param items    the items to display
	 * @param callback when an item is selected
	 */
	public void showBottomSheetList(@NonNull ArrayList<BottomSheetListItem> items, @Nullable IOnBottomSheetListItemClick callback) {
		BottomSheetDialogListView listBottomSheetDialog = BottomSheetDialogListView.newInstance(items);
		if (callback != null) {
			// Only these four ids reach the callback. Other ids are only logged. With a null
			// callback, no listener is set.
			listBottomSheetDialog.setListener(itemId -> {
				switch (itemId) {
					case R.id.sheet_rename_projects:
					case R.id.sheet_remove_project:
					case R.id.sheet_remove_subproject:
					case R.id.sheet_rearrange_products:
						callback.onBottomSheetItemClick(itemId);
						break;
					default:
						Log.d(TAG, "Unknown itemId: " + itemId);
						break;
				}
			});
		}
		FragmentActivity a = getBaseActivity();
		if (a != null)
			listBottomSheetDialog.show(a.getSupportFragmentManager(), listBottomSheetDialog.getTag());
	}

	/**
	 * Displays the tutorial dialog box unless it has already been seen
	 */

	public void showDialog(String title, String message) {
		showDialog(0, title, message);
	}

	public void showDialog(int imageResId, String title, String message) {
		// This method only reads the seen flag and never sets it.
		if (EcatPreferencesManager.INSTANCE.hasSeenDialogTutorial()) {
			return; // Already show tutorial dialog
		}
		if (getBaseActivity() != null) {
			FragmentManager fm = getBaseActivity().getSupportFragmentManager();
			TutorialDialogFragment tutorialDialogFragment = TutorialDialogFragment.newInstance(imageResId, title, message);
			tutorialDialogFragment.show(fm, tutorialDialogFragment.getTag());
		}
	}

	/**
	 * Replace the fragment shown in the container layout with the given one
	 */
	public void pushFragment(Fragment genericFragment) {
		if (getActivity() != null) {

			FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			// replace removes whatever fragment is in the container. With no back stack entry,
			// Back does not return to it.
			ft.replace(R.id.fragment_container_layout, genericFragment);
			// This commit is allowed after the state is saved, but the transaction can then be
			// lost when the state is restored.
			ft.commitAllowingStateLoss();
		}
	}
}
