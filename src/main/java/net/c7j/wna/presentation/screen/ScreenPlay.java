/*
 * Shows the weather screen for the last chosen place: current conditions, an hourly forecast list
 * with day headers, and a geomagnetic level. refreshWeather runs on every resume and on
 * pull-to-refresh. It chooses between network presenters (startLoaders) and stored-data presenters
 * (loadCurrent, onLocationChosen, loadHistory) from connectivity, the static lastRefreshMillis and
 * lastShownCity. Results arrive through showWeather, showForecast or onForecastsResult, and
 * onGeoMagneticLoaded, and geomagnetic values are written into the forecast entries by index. The
 * refresh spinner stops only once both isLoadingCurrent and isLoadingForecast are false, and
 * onStop disposes or clears every presenter it holds.
 */
package net.c7j.wna.presentation.screen;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import common.util.device.network.NetworkState;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.c7j.wna.R;
import net.c7j.wna.mvp.base.BackStackEntry;
import net.c7j.wna.mvp.base.BaseFragment;
import net.c7j.wna.mvp.base.ScreenType;
import net.c7j.wna.task.CurrentWeatherPresenter;
import net.c7j.wna.data.forecast.GeoMagnetic;
import net.altevik.data.persistence.CityRegistry;
import net.c7j.wna.data.persistence.entities.ECurrent;
import net.c7j.wna.data.persistence.entities.EGeoMagnetic;
import net.c7j.wna.data.persistence.markers.CityStoreView;
import net.c7j.wna.data.persistence.markers.CurrentStoreView;
import net.c7j.wna.data.persistence.markers.ForecastStoreView;
import net.c7j.wna.data.persistence.markers.GeoMagneticStoreView;
import net.c7j.wna.data.persistence.markers.HistoryStoreView;
import net.c7j.wna.data.persistence.presenter.CurrentPresenter;
import net.c7j.wna.data.persistence.presenter.CurrentViewPresenter;
import net.c7j.wna.data.persistence.presenter.ForecastPresenter;
import net.c7j.wna.data.persistence.presenter.GeoMagneticPresenter;
import net.c7j.wna.data.persistence.presenter.HistoryPresenter;
import net.c7j.wna.model.Place;
import net.c7j.wna.model.reading.Reading;
import net.c7j.wna.presentation.customview.DividerDecoration;
import net.c7j.wna.presentation.customview.GeoMagneticView;
import net.c7j.wna.presentation.view.Displayable;
import net.c7j.wna.presentation.view.ForecastCallback;
import net.c7j.wna.presentation.view.HistoryAdapter;
import net.c7j.wna.presentation.view.HourlyForecastAdapter;
import net.c7j.wna.presentation.view.Tagged;
import net.c7j.wna.presentation.view.decorator.TextDecorator;
import net.c7j.wna.presentation.view.items.ForecastItem;
import net.c7j.wna.presentation.view.items.HourModel;
import net.c7j.wna.presentation.view.items.LabelHolder;
import net.c7j.wna.presentation.view.items.NowModel;
import net.c7j.wna.presentation.view.weather.GeoMagneticFilter;
import net.c7j.wna.presentation.view.weather.IconResolver;
import net.c7j.wna.ui.ActivityUtils;
import net.c7j.wna.ui.DateFormatter;
import net.c7j.wna.ui.FontManager;
import net.c7j.wna.ui.SolarPositionCalculator;

public class ScreenPlay extends BaseFragment implements ForecastCallback, Tagged, Displayable,
		SwipeRefreshLayout.OnRefreshListener,
		CurrentStoreView, ForecastStoreView, HistoryStoreView, CityStoreView, GeoMagneticStoreView {
	/**
	 * Starts one millisecond short of three minutes ago, so the three-minute window in
	 * refreshWeather has all but expired at first use. Being static, this and lastShownCity
	 * outlive any single instance of the fragment.
	 */
	private static long lastRefreshMillis = System.currentTimeMillis() - (3 * 60 * 1000) + 1;
	/**
	 * Compared with the place name in refreshWeather; together with lastRefreshMillis it decides
	 * whether stored data is enough.
	 */
	private static String lastShownCity;
	FloatingActionButton btnSearch;
	FloatingActionButton btnSettings;
	ImageView imgBackground;
	ConstraintLayout mainLayout;
	ImageView imgNowHumidity, imgNowWind, imgNowMoon, imgNowPressure, imgElNowWeather, imgIcNowWeather;
	RecyclerView rvDayX;
	SwipeRefreshLayout swipeRefreshLayout;
	TextView tvCityName, tvNowTemperature, tvNowWeather, tvConnectionMsg, tvConnectionMsg2;
	TextView tvNowWind, tvNowHumidity, tvNowPressure, tvNowReceivedAt, tvCoordinates, tvSunriseSunset;
	TextView tvNowMoon;
	GeoMagneticView geoMagneticView;
	private View rootView = null;
	private Dialog historyDialog = null;
	/**
	 * Identifies this screen to the back stack through getEntry.
	 */
	private BackStackEntry screenInfo = new BackStackEntry(ScreenType.SCREEN_PLAY);
	/**
	 * Set true only when a network load starts; hideRefreshIfIdle stops the spinner once both
	 * flags are false.
	 */
	public boolean isLoadingCurrent = false;
	public boolean isLoadingForecast = false;
	/**
	 * Counts network forecast retries after a null result; success resets it to 0.
	 */
	private int retryCount = 0;
	private EGeoMagnetic geoMagnetic = null;
	/**
	 * The same list instance that applyGeoMagneticToForecasts mutates in place and the adapter
	 * rows are built from.
	 */
	private List<HourModel> forecastList = null;
	/**
	 * Presenters reading stored data; cancelLoaders clears each of them.
	 */
	private CurrentViewPresenter currentLoader;
	private ForecastPresenter forecastLoader;
	private HistoryPresenter historyLoader;
	private CurrentPresenter cityLoader;
	private GeoMagneticPresenter storedGeoMagneticLoader;
	/**
	 * Presenters fetching from the network; each is disposed before being replaced and in onStop.
	 */
	private CurrentWeatherPresenter currentWeatherPresenter;
	private net.c7j.wna.task.ForecastPresenter forecastPresenter;
	private net.c7j.wna.task.GeoMagneticPresenter geoMagneticLoader;
	private HourlyForecastAdapter forecastAdapter;
	/**
	 * One Handler per forecast row posted by showForecast, kept so pending inserts can be
	 * cancelled.
	 */
	private ArrayList<Handler> animationHandlers;
	private void hideRefreshIfIdle() {
		if (!isLoadingCurrent && !isLoadingForecast && swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
	}
	/**
	 * Returns forecastList itself, not a copy, after writing geomagnetic values into its entries.
	 * Values are copied only when a record exists, the setting shows them and the record is under
	 * three hours old (10,800,000 ms). Otherwise every entry is reset to 0.
	 */
	private List<HourModel> applyGeoMagneticToForecasts() {
		List<HourModel> adjusted = forecastList;
		if (geoMagnetic != null
        && settings.getGeomagnetic().equals("SHOW_GEOMAGNETIC")
        && System.currentTimeMillis() - geoMagnetic.getReceivedAt() < 3 * 60 * 60 * 1000) {
			List<GeoMagnetic> gmp = geoMagnetic.getForecasts();
			// Pairs entries by index up to the shorter list. With 40 hourly items and 8
			// geomagnetic values, only items 0–7 change and items 8–39 keep what they had.
			int min = Math.min(forecastList.size(), geoMagnetic.getForecasts().size());
			for (int i = 0; i < min && i < adjusted.size(); i++) {
				adjusted.get(i).geomagnetic = gmp.get(i).getValue();
			}
			// The adapter's rows include day headers, so every row is redrawn.
			if (forecastAdapter != null) forecastAdapter.notifyDataSetChanged();
		} else if (forecastList != null) {
			// Resets to 0 when the data is missing, stale or hidden, so earlier values are not
			// left on the rows.
			for (int i = 0, k = forecastList.size(); i < k && i < adjusted.size(); i++) {
				adjusted.get(i).geomagnetic = 0;
			}
		}
		return adjusted;
	}
	/**
	 * Disposes the previous current and forecast presenters before creating new ones, so only the
	 * newest pair is held. The geomagnetic presenter is only created and attached here;
	 * loadGeoMagnetic is what fetches.
	 */
	public void startLoaders(Place place) {
		if (currentWeatherPresenter != null) currentWeatherPresenter.dispose();
		if (forecastPresenter != null) forecastPresenter.dispose();
		currentWeatherPresenter = new CurrentWeatherPresenter(weatherApi, app);
		currentWeatherPresenter.setView(this);
		currentWeatherPresenter.loadCurrentWeather(place);
		forecastPresenter = new net.c7j.wna.task.ForecastPresenter(weatherApi, app);
		forecastPresenter.setView(this);
		forecastPresenter.loadForecast(place);
		geoMagneticLoader = new net.c7j.wna.task.GeoMagneticPresenter(geoMagneticApi, app);
		geoMagneticLoader.attachView(this);
	}
	/**
	 * Posts the state update to this thread's queue instead of applying it immediately. The codes
	 * used here are 0 after data is shown or requested and 4 after a failure.
	 */
	public void postState(int state) {new Handler().post(new PlayConnectionVisibilityUpdater(this, state));}
	@Override
	public void onLocationChosen(Place place, String source) {
		forecastLoader = new ForecastPresenter(dataStore);
		forecastLoader.setView(this);
		forecastLoader.loadForecast(place.name.toLowerCase());
		isLoadingForecast = false;
		hideRefreshIfIdle();
		postState(0);
	}
	@Override
	public void showForecast(final List<HourModel> forecast) {
		this.forecastList = forecast;
		List<HourModel> adjusted = applyGeoMagneticToForecasts();

		tvNowPressure.setText(textDecorator.formatPressure(adjusted.get(0).pressure, false, true));
		TextDecorator decorator = textDecorator;
		ArrayList<ForecastItem> withHeaders = new ArrayList<>(50);
		// Insert a day header whenever the day changes between consecutive items
		int lastDay = -12345;
		for (ForecastItem item : new ArrayList<ForecastItem>(adjusted)) {
			String date = DateFormatter.toLocalDateString(((HourModel) item).hour);
			int day = DateFormatter.getDayOfMonth(date);
			if (day != lastDay) {
				if (decorator != null) {
					withHeaders.add(new LabelHolder(decorator.formatDateLabel(date)));
				}
				// Updated even when no decorator exists, so the day tracking stays consistent
				// whether or not headers are added.
				lastDay = day;
			}
			withHeaders.add(item);
		}
		final Vector<ForecastItem> decoratedDisplayList = new Vector<>(withHeaders);
		final Vector<ForecastItem> animatingDisplayedList = new Vector<>();
		// The is_horizontal view exists only in some layouts, and its absence is passed on to the
		// adapter.
		boolean isTablet = rootView.findViewById(R.id.is_horizontal) != null;
		forecastAdapter = new HourlyForecastAdapter(textDecorator, animatingDisplayedList, activityUtils, !isTablet, getResources());
		Context ctx = activity.getApplicationContext();
		LinearLayoutManager llm = new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false);
		((SimpleItemAnimator) rvDayX.getItemAnimator()).setSupportsChangeAnimations(false);
		rvDayX.setHasFixedSize(false);
		rvDayX.setLayoutManager(llm);
		rvDayX.setAdapter(forecastAdapter);
		rvDayX.setVisibility(View.VISIBLE);
		// Items are added one by one with a delay so the list appears animated
		if (animationHandlers != null) {
			for (Handler h : animationHandlers) {
				h.removeCallbacksAndMessages(null);
			}
			animationHandlers.clear();
		}
		animationHandlers = new ArrayList<>();
		// Row i is inserted after i × 50 ms: row 0 at once and row 10 at 500 ms, so a 48-row list
		// takes 2.35 s to fill.
		for (int i = 0; i < decoratedDisplayList.size(); i++) {
			Handler handler = new Handler();
			animationHandlers.add(handler);
			final int index = i;
			handler.postDelayed(() -> {
				if (forecastAdapter != null) {
					animatingDisplayedList.add(decoratedDisplayList.get(index));
					forecastAdapter.notifyItemInserted(animatingDisplayedList.size() - 1);
				}
			}, i * 50);
		}
		isLoadingForecast = false;
		hideRefreshIfIdle();
		postState(0);
	}
	@Override
	public BackStackEntry getEntry() {return screenInfo;}
	/**
	 * Clears only the stored-data presenters; the network ones are disposed separately by the
	 * callers.
	 */
	public void cancelLoaders() {
		if (currentLoader != null) currentLoader.clear();
		if (forecastLoader != null) forecastLoader.clear();
		if (historyLoader != null) historyLoader.clear();
		if (cityLoader != null) cityLoader.clear();
		if (storedGeoMagneticLoader != null) storedGeoMagneticLoader.clear();
	}

	public void onNewLocClicked(View view) {
		// historyDialog is null whenever no dialog is open, and the catch also absorbs that case.
		try {
			historyDialog.dismiss();
		} catch (Exception ignored) {
		}
		activity.showScreen(new ScreenNewLoc(), null);
	}
	/**
	 * Saves the city as the last location, then fetches from the network only when online and the
	 * stored reading is at least three minutes old or dated in the future. A reading received 2
	 * minutes ago is shown from storage; one from 5 minutes ago is fetched again. The stored path
	 * does not request the geomagnetic level.
	 */
	public void onCitySelected(ECurrent current) {
		String name = current.name;
		Place place = new Place(name, current.lat, current.lon);
		settings.setLastCity(name.toLowerCase());
		settings.setLastLocation(current.lat, current.lon);
		boolean refreshedRecently = System.currentTimeMillis() - current.receivedAt < 180000L;
		boolean nowEarlierThanReceived = System.currentTimeMillis() < current.receivedAt;
		if (NetworkState.isConnected(activity, false) && (!refreshedRecently || nowEarlierThanReceived)) {
			if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(true);
			isLoadingCurrent = true;
			isLoadingForecast = true;
			startLoaders(place);
			loadGeoMagnetic();
		} else {
			loadCurrent(place, "ON_START");
			onLocationChosen(place, "ON_START");
			loadHistory();
		}
		// Stored as given rather than lower-cased, while refreshWeather compares it with the name
		// saved in settings.
		lastShownCity = place.name;
		try {
			historyDialog.dismiss();
		} catch (Exception ignored) {
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// ButterKnife fills the view fields from this layout, so they are usable only after this
		// call.
		rootView = inflater.inflate(R.layout.screen_play_glass, container, false);
		unbinder = ButterKnife.bind(this, rootView);
		boolean isHorizontal = rootView.findViewById(R.id.is_horizontal) != null;
		loadBackgroundImage(imgBackground, !isHorizontal);
		return rootView;
	}
	@Override
	public void onResume() {
		super.onResume();
		refreshWeather();
	}
	void onSearchClicked() {
		// Starts loading the stored search history with this fragment as the presenter's view.
		historyLoader = new HistoryPresenter(dataStore);
		historyLoader.setView(this);
		historyLoader.loadHistory();
	}
	void onSettingsClicked() {
		activity.showScreen(new ScreenSettings(), null);
	}
	@Override
	public void onStart() {
		super.onStart();
		((FrameLayout) activity.findViewById(R.id.fragment_container1)).requestFocus();
		Typeface fontCity = FontManager.getTypeface();
		tvCityName.setTypeface(fontCity);
		tvNowTemperature.setTypeface(fontCity);
		tvNowWeather.setTypeface(fontCity);
		tvNowWind.setTypeface(fontCity);
		tvNowPressure.setTypeface(fontCity);
		tvNowHumidity.setTypeface(fontCity);
		tvNowReceivedAt.setTypeface(fontCity);
		tvNowMoon.setTypeface(fontCity);
		tvSunriseSunset.setTypeface(fontCity);
		if (!settings.getGeomagnetic().equals("SHOW_GEOMAGNETIC")) {
			geoMagneticView.setVisibility(View.GONE);
		} else {
			geoMagneticView.setVisibility(View.VISIBLE);
		}
		textDecorator.updateGeoMagneticVisibility(geoMagneticView);
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setColorSchemeColors(Color.BLACK, Color.RED, Color.BLUE, Color.MAGENTA);
	}
	@Override
	public void onStop() {
		super.onStop();
		// Disposes the network presenters and clears the stored-data ones, so no load continues
		// while the fragment is stopped.
		if (currentWeatherPresenter != null) currentWeatherPresenter.dispose();
		if (forecastPresenter != null) forecastPresenter.dispose();
		if (geoMagneticLoader != null) geoMagneticLoader.dispose();
		cancelLoaders();
	}
	/**
	 * A null result while online restarts both network loads for the last saved location, at most
	 * twice (three attempts in all). After that, or when offline, state 4 is posted instead.
	 */
	public void onForecastsResult(List<HourModel> forecasts) {
		if (forecasts == null && NetworkState.isConnected(activity, false) && retryCount < 2) {
			retryCount++;
			startLoaders(settings.getLastLocation());
		} else if (forecasts == null) {
			postState(4);
		} else {
			showForecast(forecasts);
			retryCount = 0;
		}
	}
	public void showHistoryDialog(List<String> list) {
		// With zero or one history entry there is nothing to pick from, so the new-location screen
		// opens instead.
		if (list.size() > 1) {
			// Only one dialog is built at a time; the dismiss listener resets the field so the
			// next call builds a fresh one.
			if (historyDialog == null) {
				historyDialog = new Dialog(activity);
				historyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				historyDialog.setCancelable(true);
				historyDialog.setContentView(R.layout.dialog_history);
				historyDialog.show();
				TextView tvEmptyList = historyDialog.findViewById(R.id.dia_new_loc);
				tvEmptyList.setOnClickListener(this::onNewLocClicked);
				RecyclerView recyclerView = historyDialog.findViewById(R.id.dia_recyclerview_history);
				recyclerView.setHasFixedSize(false);
				recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
				recyclerView.addItemDecoration(new DividerDecoration(activity, R.drawable.divider_history));
				// The list must be an ArrayList because of this cast.
				HistoryAdapter hAdapter = list.size() > 0 ? new HistoryAdapter((ArrayList<String>) list, activity)
				    : new HistoryAdapter(null, activity);
				recyclerView.setAdapter(hAdapter);
				historyDialog.setOnDismissListener(dialog -> historyDialog = null);
			}
		} else {
			activity.showScreen(new ScreenNewLoc(), null);
		}
	}
	public void onLoadFailed(NowModel now) {
		postState(4);
	}
	/**
	 * Both deletions run on the io scheduler and are tracked in disposables. Navigation does not
	 * wait for them to finish. If the deleted city is the current one (compared ignoring case),
	 * the saved city and location are cleared, this screen is popped and the new-location screen
	 * opens.
	 */
	public void deleteCity(String cityName) {
		disposables.add(Completable.fromAction(() -> dataStore.currentDao().deleteByName(cityName)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
		    .subscribe());
		disposables.add(Completable.fromAction(() -> dataStore.forecastDao().deleteByName(cityName)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
		    .subscribe());
		if ((settings.getLastCity()).equalsIgnoreCase(cityName)) {
			settings.setLastCity("");
			settings.setLastLocation(0.0, 0.0);
			try {historyDialog.dismiss();} catch (Exception ignored) {}
			backStack.pop();
			activity.showScreen(new ScreenNewLoc(), null);
		}
	}
	public void loadHistory() {
		// Loads the stored geomagnetic record with this fragment as the presenter's view.
		storedGeoMagneticLoader = new GeoMagneticPresenter(dataStore);
		storedGeoMagneticLoader.setView(this);
		storedGeoMagneticLoader.loadGeoMagnetic();
	}
	/**
	 * The level shown is the first value kept by GeoMagneticFilter.filterRecent. It is -1 when the
	 * record is null, older than three hours or has no recent value. The forecast rows are then
	 * updated if a forecast is already held.
	 */
	public void onGeoMagneticLoaded(EGeoMagnetic magnetic, boolean fromCache) {
		geoMagnetic = magnetic;
		if (magnetic != null && System.currentTimeMillis() - geoMagnetic.getReceivedAt() < 3 * 60 * 60 * 1000) {
			List<GeoMagnetic> gmLast = GeoMagneticFilter.filterRecent(magnetic.getForecasts());
			if (!gmLast.isEmpty()) geoMagneticView.setLevel(gmLast.get(0).getValue());
			else geoMagneticView.setLevel(-1);
		} else {
			geoMagneticView.setLevel(-1);
		}
		if (forecastList != null) {
			applyGeoMagneticToForecasts();
		}
	}

	public void saveCity(String latlonshort) {
		// Loads stored current weather keyed by the given coordinate string.
		cityLoader = new CurrentPresenter(dataStore);
		cityLoader.setView(this);
		cityLoader.loadCurrent(latlonshort);
	}
	public void loadCurrent(Place place, String source) {
		// Loads stored current weather by lower-cased name, clearing the current flag at once as
		// in onLocationChosen.
		currentLoader = new CurrentViewPresenter(dataStore);
		currentLoader.setView(this);
		currentLoader.loadWeather(place.name.toLowerCase());
		isLoadingCurrent = false;
		hideRefreshIfIdle();
		postState(0);
	}
	public void showWeather(NowModel now, boolean fromCache) {
		tvCityName.setText(textDecorator.getUpperCaseHeading());
		tvCoordinates.setText(textDecorator.getCoordinatesText());
		tvNowTemperature.setText(String.valueOf(textDecorator.formatTemperature(now.temperature)));
		tvNowWeather.setText(textDecorator.getWeatherDescription(now.weatherIcon, false));

		tvNowWind.setText(textDecorator.formatWind(now.windSpeed, now.windIcon, false));
		tvNowHumidity.setText(textDecorator.formatHumidity(now.humidity, false));
		tvNowReceivedAt.setText(textDecorator.formatReceivedAt(now.receivedAt));
		// Readings more than one hour old (3,600,000 ms) get a red background.
		tvNowReceivedAt.setBackgroundColor((System.currentTimeMillis() - now.receivedAt) > 3600000 ?
		    getResources().getColor(R.color.colorRed) :
		    getResources().getColor(R.color.colorTransparent));
		tvSunriseSunset.setText(textDecorator.formatSunTimes(now, tvSunriseSunset));
		Picasso.get().load(iconResolver.resolveIcon(now.windIcon)).into(imgNowWind);

		// In "SHOW_EL" mode the image comes from iconSelector; otherwise it comes from the bundled
		// set selected by the switch below.
		if (settings.getWeatherIconMode().equals("SHOW_EL")) {
			imgIcNowWeather.setVisibility(View.INVISIBLE);
			imgElNowWeather.setVisibility(View.VISIBLE);
			Picasso.get().load(iconSelector.selectIcon(now.temperature, now.weatherIcon, now.windSpeed)).into(imgElNowWeather);
		} else {
			imgIcNowWeather.setVisibility(View.VISIBLE);
			imgElNowWeather.setVisibility(View.INVISIBLE);
			// Map the weather icon code to the bundled icon; night variants mostly share the day image
			int iconRes;
			// Codes 01, 02 and 10 have their own night images, while other night codes reuse the
			// day image. Any unknown code falls to the empty image.
			switch (now.weatherIcon) {
				case "01d":
					iconRes = R.mipmap.icx01d;
					break;
				case "01n":
					iconRes = R.mipmap.icx01n;
					break;
				case "02d":
					iconRes = R.mipmap.icx02d;
					break;
				case "02n":
					iconRes = R.mipmap.icx02n;
					break;
				case "03d":
				case "03n":
					iconRes = R.mipmap.icx03d;
					break;
				case "04d":
				case "04n":
					iconRes = R.mipmap.icx04d;
					break;
				case "09d":
				case "09n":
					iconRes = R.mipmap.icx09d;
					break;
				case "10d":
					iconRes = R.mipmap.icx10d;
					break;
				case "10n":
					iconRes = R.mipmap.icx10n;
					break;
				case "11d":
				case "11n":
					iconRes = R.mipmap.icx11d;
					break;
				case "13d":
				case "13n":
					iconRes = R.mipmap.icx13d;
					break;
				case "50d":
				case "50n":
					iconRes = R.mipmap.icx50d;
					break;
				default:
					iconRes = R.mipmap.empty;
					break;
			}
			Picasso.get().load(iconRes).into(imgIcNowWeather);
		}
		SolarPositionCalculator SolarPositionCalculator = new SolarPositionCalculator();
		Reading reading = SolarPositionCalculator.getCurrentLevel();
		IconResolver iconResolver = new IconResolver();
		tvNowMoon.setText(textDecorator.formatMoonPhase(reading));
		// The reading's count is appended to "moon" to build the icon code, so a count of 3 gives
		// "moon3".
		String moonPhaseName = String.valueOf(reading.getCount());
		String moonIconCode = new StringBuilder().append("moon").append(moonPhaseName).toString();
		int uri = iconResolver.resolveIcon(moonIconCode);
		Picasso.get().load(uri).into(imgNowMoon);
		isLoadingCurrent = false;
		hideRefreshIfIdle();
		postState(0);
		activityUtils.fadeIn(tvCityName, 1000);
		activityUtils.fadeIn(tvCoordinates, 1000);
		activityUtils.fadeIn(tvNowTemperature, 1000);
		activityUtils.fadeIn(tvNowWeather, 1000);
		activityUtils.fadeIn(tvNowWind, 1000);
		activityUtils.fadeIn(tvNowMoon, 1000);
		activityUtils.fadeIn(tvNowPressure, 1000);
		activityUtils.fadeIn(tvNowHumidity, 1000);
		activityUtils.fadeIn(tvNowReceivedAt, 1000);
		activityUtils.fadeIn(tvSunriseSunset, 1000);
		activityUtils.fadeIn(imgIcNowWeather, 1000);
		activityUtils.fadeIn(imgElNowWeather, 1000);
		activityUtils.fadeIn(imgNowWind, 1000);
		activityUtils.fadeIn(imgNowMoon, 1000);
		activityUtils.fadeIn(imgNowPressure, 1000);
		activityUtils.fadeIn(imgNowHumidity, 1000);
		if (settings.getGeomagnetic().equals("SHOW_GEOMAGNETIC")) {
			activityUtils.fadeIn(geoMagneticView, 1000);
		}
		// Only network data moves the timestamp, so showing cached data never extends the
		// three-minute window.
		if (!fromCache) {
			lastRefreshMillis = System.currentTimeMillis();
		}
		lastShownCity = settings.getLastCity();
	}
	public void refreshWeather() {
		// Every presenter is stopped first, so a reload never runs alongside the previous one.
		if (currentWeatherPresenter != null) currentWeatherPresenter.dispose();
		if (forecastPresenter != null) forecastPresenter.dispose();
		if (geoMagneticLoader != null) geoMagneticLoader.dispose();
		cancelLoaders();
		Place place = settings.getLastLocation();
		// With no saved location, the default city from resources is saved as the last place. A
		// toast saying so appears 2 seconds later.
		if (Place.isUnset(place)) {
			place = CityRegistry.findCity(getString(R.string.default_city));
			place.name = place.name.toLowerCase();
			settings.setLastCity(place.name.toLowerCase());
			settings.setLastLocation(place.latitude, place.longitude);
			Handler handler = new Handler();
			handler.postDelayed(() -> ActivityUtils.showToast(activity, R.layout.toast_default_city, R.id.toast_layout, Toast.LENGTH_LONG), 2000);
		}
		// The window is 180,000 ms. For the same city, a network load 2 minutes ago means stored
		// data is used, while one 4 minutes ago fetches again. A timestamp in the future also
		// counts as recent.
		boolean refreshedRecently = (System.currentTimeMillis() - lastRefreshMillis) < (3 * 60 * 1000);
		boolean nowEarlierThanLast = System.currentTimeMillis() < lastRefreshMillis;
		boolean sameCity = (lastShownCity != null) && lastShownCity.equals(place.name);
		// The stored-data branches never start the spinner, so one left showing from a
		// pull-to-refresh is stopped here.
		if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
		if (!NetworkState.isConnected(activity, true)) {
			loadCurrent(place, "ON_START");
			onLocationChosen(place, "ON_START");
			loadHistory();
		} else if ((refreshedRecently && sameCity) || (nowEarlierThanLast && sameCity)) {
			loadCurrent(place, "ON_START");
			onLocationChosen(place, "ON_START");
			loadHistory();
		} else {
			if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(true);
			isLoadingCurrent = true;
			isLoadingForecast = true;
			startLoaders(place);
		}
		// Runs on every branch, including offline ones.
		loadGeoMagnetic();
	}
	/**
	 * Pull to refresh: with the last network load forgotten, refreshWeather fetches again when
	 * online.
	 */
	@Override
	public void onRefresh() {
		lastRefreshMillis = 0;
		refreshWeather();
	}
	/**
	 * Requests the geomagnetic level only when it is shown on the main screen.
	 */
	public void loadGeoMagnetic() {
		// A presenter is created and attached even when nothing will be fetched, and onStop and
		// refreshWeather dispose whichever one is held last.
		geoMagneticLoader = new net.c7j.wna.task.GeoMagneticPresenter(geoMagneticApi, app);
		geoMagneticLoader.attachView(this);
		if (settings.getGeomagnetic().equals("SHOW_GEOMAGNETIC")) {
			geoMagneticLoader.fetch();
		}
	}

}
