// Stand-in for simple-stack's DefaultViewKey (library not served): a navigation key whose screen is the
// layout layout(), shown with the animation of viewChangeHandler() (going back, the handler of the
// screen being left is used).
package com.zhuinden.simplestack.navigator

interface DefaultViewKey {
    fun layout(): Int

    fun viewChangeHandler(): ViewChangeHandler
}
