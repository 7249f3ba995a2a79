/*
 * Base class for task inputs that carry a ZipConfig, which the constructor sets.
 */
package zip;

import zipmodel.ZipConfig;

public abstract class ZipModelHolder {
    
    public ZipConfig zipModel;
    
    public ZipModelHolder(ZipConfig zipModel) {
        this.zipModel = zipModel;
    }
    
}
