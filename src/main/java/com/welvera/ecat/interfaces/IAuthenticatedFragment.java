package com.welvera.ecat.interfaces;

/**
 * A fragment that needs a logged-in account: BaseFragment asks for the login first, then calls onAuthenticated.
 */
public interface IAuthenticatedFragment {
    void onAuthenticated();
}
