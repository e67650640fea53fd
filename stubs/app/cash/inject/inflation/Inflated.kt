// Stand-in for inflation-inject's Inflated (library not served): marks the constructor parameters of an
// @InflationInject view (Context and AttributeSet) that come from the inflater rather than from Dagger.
package app.cash.inject.inflation

@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class Inflated
