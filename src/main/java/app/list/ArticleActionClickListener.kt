package app.list
