/*
 * Builds the app's view models for a ViewModelProvider, giving each one a newly built repository
 * of the type its constructor takes. create tests the requested class against fifteen view-model
 * classes in a fixed order and returns an instance for the first match. A class that matches none
 * is rejected with an exception. Nothing is cached here, so each call makes a new view model and a
 * new repository. View models that take the same repository type, such as the three built on
 * AuthRepository, never share an instance.
 */
package com.torlavio.remobell.my;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.chime.ChimeViewModel;
import app.chime.ScheduleViewModel;
import app.chime.SettingsViewModel;
import app.device.HomeViewModel;
import app.event.EventPagingViewModel;
import app.information.InformationViewModel;
import app.live.LiveViewModel;
import app.live.PlayerViewModel;
import app.registration.RegistrationViewModel;
import app.shop.ShopViewModel;
import app.viewmodel.AccountViewModel;
import app.viewmodel.AuthSessionViewModel;
import app.viewmodel.CloudViewModel;
import app.viewmodel.LoginViewModel;

import com.torlavio.remobell.paging.EventPagingRepository;
import com.torlavio.remobell.repository.AuthRepository;
import com.torlavio.remobell.repository.ChimeRepository;
import com.torlavio.remobell.repository.CloudRepository;
import com.torlavio.remobell.repository.DeviceRepository;
import com.torlavio.remobell.repository.EventRepository;
import com.torlavio.remobell.repository.InformationRepository;
import com.torlavio.remobell.repository.LiveRepository;
import com.torlavio.remobell.repository.PlayerRepository;
import com.torlavio.remobell.repository.RegistrationRepository;
import com.torlavio.remobell.repository.ScheduleRepository;
import com.torlavio.remobell.repository.SettingRepository;
import com.torlavio.remobell.repository.ShopRepository;

import eventviewmodel.EventViewModel;

public final class MyViewModelFactory extends ViewModelProvider.NewInstanceFactory {
	/**
	 * Replaces the factory's reflective default and never calls super, so only the classes tested
	 * below can be created through this factory.
	 */
	@Override
	public final ViewModel create(Class modelClass) {
		ViewModel viewModel;
		// isAssignableFrom is true when modelClass is the listed class or one of its supertypes. A
		// broad request such as ViewModel.class therefore stops at this first branch and yields a
		// LoginViewModel, so the order of the checks decides such cases.
		if (modelClass.isAssignableFrom(LoginViewModel.class)) {
			viewModel = new LoginViewModel(new AuthRepository());
		} else if (modelClass.isAssignableFrom(AuthSessionViewModel.class)) {
			viewModel = new AuthSessionViewModel(new AuthRepository());
		} else if (modelClass.isAssignableFrom(ShopViewModel.class)) {
			viewModel = new ShopViewModel(new ShopRepository());
		} else if (modelClass.isAssignableFrom(AccountViewModel.class)) {
			viewModel = new AccountViewModel(new AuthRepository());
		} else if (modelClass.isAssignableFrom(CloudViewModel.class)) {
			viewModel = new CloudViewModel(new CloudRepository());
		} else if (modelClass.isAssignableFrom(HomeViewModel.class)) {
			viewModel = new HomeViewModel(new DeviceRepository());
		} else if (modelClass.isAssignableFrom(RegistrationViewModel.class)) {
			viewModel = new RegistrationViewModel(new RegistrationRepository());
		} else if (modelClass.isAssignableFrom(EventViewModel.class)) {
			viewModel = new EventViewModel(new EventRepository());
		} else if (modelClass.isAssignableFrom(EventPagingViewModel.class)) {
			viewModel = new EventPagingViewModel(new EventPagingRepository());
		} else if (modelClass.isAssignableFrom(LiveViewModel.class)) {
			viewModel = new LiveViewModel(new LiveRepository());
		} else if (modelClass.isAssignableFrom(PlayerViewModel.class)) {
			viewModel = new PlayerViewModel(new PlayerRepository());
		} else if (modelClass.isAssignableFrom(SettingsViewModel.class)) {
			viewModel = new SettingsViewModel(new SettingRepository());
		} else if (modelClass.isAssignableFrom(ChimeViewModel.class)) {
			viewModel = new ChimeViewModel(new ChimeRepository());
		} else if (modelClass.isAssignableFrom(ScheduleViewModel.class)) {
			viewModel = new ScheduleViewModel(new ScheduleRepository());
		} else {
			// InformationViewModel is the last class tried; for example, create(String.class)
			// fails all fifteen checks and ends in the IllegalArgumentException below.
			if (!modelClass.isAssignableFrom(InformationViewModel.class)) {
				throw new IllegalArgumentException("Unknown ViewModel class.");
			}

			viewModel = new InformationViewModel(new InformationRepository());
		}

		return viewModel;
	}
}
