package com.dalnetra.gsignapp.viewmodels;

import androidx.lifecycle.ViewModel;

/**
 * Declared as a field type only; nothing loads through it.
 */
public class spinListViewModel extends ViewModel {
}
