// Stand-in for inflation-inject's InflationModule (library not served): marks the Dagger module that
// gathers the ViewFactory of each @InflationInject view (the app's generated InflationInject_* module).
package app.cash.inject.inflation

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class InflationModule
