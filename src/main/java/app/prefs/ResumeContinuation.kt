package app.prefs
