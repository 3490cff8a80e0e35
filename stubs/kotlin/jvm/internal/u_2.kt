// Stand-in for the compiler's holder of a captured variable.
package kotlin.jvm.internal

class u_2(var a: Any?)
