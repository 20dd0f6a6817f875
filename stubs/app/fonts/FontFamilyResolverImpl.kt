// Stand-in for Compose's FontFamilyResolverImpl, which the library keeps internal: it only holds its
// platform font loader and resolve interceptor (no job of the app resolves fonts through it;
// createFontFamilyResolver(context) is the public way).
package app.fonts

import scroll.Loader

class FontFamilyResolverImpl(val loader: Loader, val interceptor: AndroidFontResolveInterceptor)
