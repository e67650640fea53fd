// Stand-in for inflation-inject's InflationInject (library not served): marks the constructor of a view
// that is created with Dagger-provided dependencies when a layout names it (see InflationInjectFactory).
package app.cash.inject.inflation

@Target(AnnotationTarget.CONSTRUCTOR)
@Retention(AnnotationRetention.RUNTIME)
annotation class InflationInject
