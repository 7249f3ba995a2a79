// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler generates in an Android
// build (it isn't run here); the project's DataBinderMapperImpl classes take it. No binding adapters are declared,
// so it is empty, as the compiler makes it then.
package androidx.databinding;

public interface DataBindingComponent {
}
