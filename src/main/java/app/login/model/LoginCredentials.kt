package app.login.model

/** Mobile number and password entered on the login form. */
data class LoginCredentials(val mobile: String?, val password: String?)
